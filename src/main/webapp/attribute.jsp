<cf:checkLogin/>
<html><head><title>Attribut</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Attribut <bean:write name="Attribute" property="name"/> von
  <a href="topicView.do?id=${Topic.id}"><bean:write name="Topic" property="name"/></a></h1>
<logic:present name="Attribute" property="type"><p>Typ: <bean:write name="Attribute" property="type.name"/></p></logic:present>
<html:form action="/attributeChange">
  <input type="hidden" name="id" value="${Topic.id}">
  <html:hidden property="attrid"/>
  Wert: <html:text property="attrvalue"/><br>
  Kommentar: <html:text property="attrcomment"/><br>
  <html:submit value="Speichern"/>
</html:form>

<h2>Bewertung</h2>
<html:form action="/changeAttributeRating">
  <input type="hidden" name="id" value="${Topic.id}">
  <html:hidden property="attrid"/>
  <html:select property="attrrating"><%@ include file="/WEB-INF/scale.jspf" %></html:select>
  Kommentar: <html:text property="ratingcomment"/>
  <html:submit value="Bewerten"/>
</html:form>
<%@ include file="/WEB-INF/rating.jspf" %>
</body></html>

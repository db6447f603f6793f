<cf:checkLogin/>
<html><head><title>Neues Attribut</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Neues Attribut f&uuml;r <bean:write name="Topic" property="name"/></h1>
<html:form action="/createAttribute">
  <html:hidden property="topicid" value="${Topic.id}"/>
  Name: <html:text property="attrname"/><br>
  Wert: <html:text property="attrvalue"/><br>
  Typ: <html:select property="attrtypeid"><%@ include file="/WEB-INF/lastTopics.jspf" %></html:select><br>
  <html:submit value="Anlegen"/>
</html:form>
</body></html>

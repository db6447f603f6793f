<cf:checkLogin/>
<html><head><title>Assoziation</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1 id="association" data-id="${Association.id}"><bean:write name="Association" property="name"/></h1>
<html:form action="/associationChange">
  <html:hidden property="associd"/>
  Name: <html:text property="assocname"/><br>
  Typ: <html:select property="assoctypeid"><%@ include file="/WEB-INF/lastTopics.jspf" %></html:select><br>
  <html:submit value="Speichern"/>
</html:form>

<h2>Bewertung</h2>
<html:form action="/changeAssociationRating">
  <input type="hidden" name="id" value="${Association.id}">
  <html:select property="assocrating"><%@ include file="/WEB-INF/scale.jspf" %></html:select>
  Kommentar: <html:text property="ratingcomment"/>
  <html:submit value="Bewerten"/>
</html:form>
<%@ include file="/WEB-INF/rating.jspf" %>

<h2>Rollen</h2>
<logic:present name="AssociationRoles"><%@ include file="/WEB-INF/roles.jspf" %></logic:present>
</body></html>

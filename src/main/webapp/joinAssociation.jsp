<cf:checkLogin/>
<html><head><title>Assoziation beitreten</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1><a href="topicView.do?id=${Topic.id}"><bean:write name="Topic" property="name"/></a> in
  <a href="associationView.do?id=${Association.id}"><bean:write name="Association" property="name"/></a> aufnehmen</h1>
<logic:present name="AssociationRoles"><%@ include file="/WEB-INF/roles.jspf" %></logic:present>
<html:form action="/joinAssociation">
  <html:hidden property="associd"/>
  <html:hidden property="topicid"/>
  Rolle: <html:select property="topicroleid">
    <html:option value="">(ohne Rolle)</html:option>
    <html:options collection="RoleTypes" property="id" labelProperty="name"/>
  </html:select>
  <html:submit value="Aufnehmen"/>
</html:form>
</body></html>

<cf:checkLogin/>
<html><head><title>Benutzer</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Rollen von <bean:write name="User" scope="request" property="username"/></h1>
<html:form action="/changeUser">
  <html:hidden property="username"/>
  <logic:iterate id="role" name="ConsensusFoundation" scope="application" property="userManager.roles">
    <label><html:multibox property="selectedRoles" value="${role.rolename}"/> <bean:write name="role" property="rolename"/></label><br>
  </logic:iterate>
  <html:submit value="Speichern"/>
</html:form>
<p><a href="admin.jsp">Administration</a></p>
</body></html>

<cf:checkLogin/>
<html><head><title>Neue Assoziation</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Neue Assoziation mit <a href="topicView.do?id=${Topic.id}"><bean:write name="Topic" property="name"/></a></h1>
<html:form action="/createAssociation">
  <html:hidden property="topicid"/>
  Name: <html:text property="assocname"/><br>
  Typ: <html:select property="assoctypeid"><%@ include file="/WEB-INF/lastTopics.jspf" %></html:select><br>
  Rolle des Themas: <html:select property="topicroleid">
    <html:option value="">(ohne Rolle)</html:option>
    <html:options collection="RoleTypes" property="id" labelProperty="name"/>
  </html:select><br>
  <html:submit value="Anlegen"/>
</html:form>
</body></html>

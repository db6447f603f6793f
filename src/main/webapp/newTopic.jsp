<cf:checkLogin/>
<html><head><title>Neues Thema</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Neues Thema</h1>
<html:form action="/createTopic">
  Name: <html:text property="topicname"/><br>
  <logic:present name="Topic">
    Instanz von <bean:write name="Topic" property="name"/>
    <html:hidden property="typeid" value="${Topic.id}"/><br>
  </logic:present>
  <logic:notPresent name="Topic">
    Typ: <html:select property="typeid"><%@ include file="/WEB-INF/lastTopics.jspf" %></html:select><br>
  </logic:notPresent>
  <html:submit value="Anlegen"/>
</html:form>
</body></html>

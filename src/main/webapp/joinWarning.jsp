<cf:checkLogin/>
<html><head><title>Assoziation beitreten</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Bereits aufgenommen</h1>
<p class="warning">Das Thema <a href="topicView.do?id=${Topic.id}"><bean:write name="Topic" property="name"/></a> spielt bereits eine
  Rolle in der Assoziation <a href="associationView.do?id=${Association.id}"><bean:write name="Association" property="name"/></a>.</p>
<logic:present name="AssociationRoles"><%@ include file="/WEB-INF/roles.jspf" %></logic:present>
</body></html>

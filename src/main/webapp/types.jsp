<cf:checkLogin/>
<html><head><title>Typen</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Typen von <a href="topicView.do?id=${Topic.id}"><bean:write name="Topic" property="name"/></a></h1>
<ul class="types">
<logic:iterate id="ti" name="TopicTypes" indexId="i">
  <li><form action="changeTypeRating.do" method="post">
    <bean:write name="ti" property="type.name"/>
    <input type="hidden" name="id" value="${Topic.id}">
    <input type="hidden" name="typid" value="${ti.type.id}">
    <select name="typrating"><%@ include file="/WEB-INF/ratingOptions.jspf" %></select>
    <input type="submit" value="Bewerten">
  </form></li>
</logic:iterate>
</ul>
<h2>Als Typ hinzuf&uuml;gen</h2>
<ul class="candidates">
<logic:iterate id="t" name="Topics">
  <li><bean:write name="t" property="name"/> <a href="addType.do?id=${Topic.id}&amp;typid=${t.id}">als Typ hinzuf&uuml;gen</a></li>
</logic:iterate>
</ul>
</body></html>

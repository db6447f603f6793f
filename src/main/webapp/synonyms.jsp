<cf:checkLogin/>
<html><head><title>Synonyme</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Synonyme von <a href="topicView.do?id=${Topic.id}"><bean:write name="Topic" property="name"/></a></h1>
<ul class="synonyms">
<logic:iterate id="s" name="Synonyms" indexId="i">
  <li><form action="changeSynonymRating.do" method="post">
    <bean:write name="s" property="topic.name"/>
    <input type="hidden" name="id" value="${Topic.id}">
    <input type="hidden" name="synid" value="${s.topic.id}">
    <select name="synrating"><%@ include file="/WEB-INF/ratingOptions.jspf" %></select>
    <input type="submit" value="Bewerten">
  </form></li>
</logic:iterate>
</ul>
<h2>Als Synonym hinzuf&uuml;gen</h2>
<ul class="candidates">
<logic:iterate id="t" name="Topics">
  <li><bean:write name="t" property="name"/> <a href="addSynonym.do?id=${Topic.id}&amp;synid=${t.id}">als Synonym hinzuf&uuml;gen</a></li>
</logic:iterate>
</ul>
</body></html>

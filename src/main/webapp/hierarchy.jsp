<cf:checkLogin/>
<html><head><title>Hierarchie</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Hierarchie</h1>
<ul class="hierarchy">
<logic:iterate id="b1" name="Topics">
  <li><a href="topicView.do?id=${b1.topic.id}"><bean:write name="b1" property="topic.name"/></a>
  <ul><logic:iterate id="b2" name="b1" property="instances">
    <li><a href="topicView.do?id=${b2.topic.id}"><bean:write name="b2" property="topic.name"/></a>
    <ul><logic:iterate id="b3" name="b2" property="instances">
      <li><a href="topicView.do?id=${b3.topic.id}"><bean:write name="b3" property="topic.name"/></a></li>
    </logic:iterate></ul></li>
  </logic:iterate></ul></li>
</logic:iterate>
</ul>
</body></html>

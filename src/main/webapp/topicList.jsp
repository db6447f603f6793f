<cf:checkLogin/>
<html><head><title>Themen</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Themen<logic:present name="TopicSearch">: &bdquo;<bean:write name="TopicSearch"/>&ldquo;</logic:present></h1>
<ul class="topics">
<logic:iterate id="t" name="Topics">
  <li><a href="topicView.do?id=${t.id}"><bean:write name="t" property="name"/></a></li>
</logic:iterate>
</ul>
</body></html>

<cf:checkLogin/>
<html><head><title>Anfrage</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Anfrage &bdquo;<bean:write name="engineSearchForm" property="suchanfrage"/>&ldquo;</h1>
<logic:present name="EngineError">
<p class="error">Die Anfrage ist fehlerhaft: <bean:write name="EngineError" property="message"/></p>
</logic:present>
<logic:present name="EngineResults">
<ul class="topics">
<logic:iterate id="t" name="EngineResults">
  <li><a href="topicView.do?id=${t.id}"><bean:write name="t" property="name"/></a></li>
</logic:iterate>
</ul>
</logic:present>
</body></html>

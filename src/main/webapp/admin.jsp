<cf:checkLogin/>
<html><head><title>Administration</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Administration</h1>
<logic:present name="Message"><p class="message"><bean:write name="Message" filter="false"/></p></logic:present>
<logic:notEmpty name="Errors">
<ul class="errors">
<logic:iterate id="e" name="Errors"><li><bean:write name="e" property="message" filter="false"/></li></logic:iterate>
</ul>
</logic:notEmpty>
<logic:present name="Errors"><logic:empty name="Errors"><p class="message">Die Datei wurde eingef&uuml;gt.</p></logic:empty></logic:present>

<h2>Export</h2>
<p><a href="export.do?format=xml&amp;internals=false">XML</a> |
  <a href="export.do?format=xml&amp;internals=true">XML mit Bewertungen und Kommentaren</a></p>

<h2>Einf&uuml;gen</h2>
<html:form action="/merge" enctype="multipart/form-data">
  <html:file property="formfile"/>
  <html:submit value="Einf&uuml;gen"/>
</html:form>

<h2>Reorganisation</h2>
<p><a href="reorg.do">Reorganisation starten</a></p>

<h2>Benutzer</h2>
<form action="editUser.do" method="get">
  Benutzername: <input type="text" name="username">
  <input type="submit" value="Rollen bearbeiten">
</form>
</body></html>

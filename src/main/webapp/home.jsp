<cf:checkLogin/>
<html><head><title>Startseite</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Willkommen, <bean:write name="User" scope="session" property="username"/></h1>
<p>Die Ontologie enth&auml;lt <span id="topiccount">${TopicCount}</span> Themen und
  <span id="associationcount">${AssociationCount}</span> Assoziationen.</p>

<h2>Themen</h2>
<p><a href="topicList.do">Alle Themen</a> |
<% for (char c = 'A'; c <= 'Z'; c++) { %><a href="topicList.do?letter=<%= c %>"><%= c %></a> <% } %></p>
<p><a href="topicHierarchy.do">Hierarchie</a> | <a href="newTopic.do">Neues Thema</a></p>

<h2>Suche</h2>
<html:form action="/topicSearch">
  <html:text property="suchbegriff"/>
  <html:radio property="wo" value="name"/> im Namen
  <html:radio property="wo" value="auchbeschreibung"/> auch in der Beschreibung
  <html:submit value="Suchen"/>
</html:form>
<html:form action="/engineSearch">
  Regul&auml;rer Ausdruck: <html:text property="suchanfrage"/>
  <html:submit value="Anfrage ausf&uuml;hren"/>
</html:form>

<logic:notEmpty name="LastTopics" scope="session">
<h2>Zuletzt besucht</h2>
<ul>
<logic:iterate id="t" name="LastTopics" scope="session">
  <li><a href="topicView.do?id=${t.id}"><bean:write name="t" property="name"/></a></li>
</logic:iterate>
</ul>
</logic:notEmpty>

<p><a href="account.do">Mein Konto</a>
<logic:equal name="User" scope="session" property="admin" value="true"> | <a href="admin.jsp">Administration</a></logic:equal></p>
</body></html>

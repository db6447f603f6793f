<cf:checkLogin/>
<html><head><title>Konto</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h1>Konto von <bean:write name="User" scope="session" property="username"/></h1>
<html:form action="/changeAccount">
  Vorname: <html:text property="vorname"/><br>
  Nachname: <html:text property="nachname"/><br>
  E-Mail: <html:text property="email"/><br>
  Kommentar: <html:text property="comment"/><br>
  Altes Passwort: <html:password property="altespasswort"/><br>
  Neues Passwort: <html:password property="neuespasswort1"/><br>
  Neues Passwort (Wiederholung): <html:password property="neuespasswort2"/><br>
  <html:submit value="Speichern"/>
</html:form>
<h2>Konto l&ouml;schen</h2>
<html:form action="/deleteAccount">
  Passwort: <html:password property="passwort"/>
  <html:submit value="Konto l&ouml;schen"/>
</html:form>
</body></html>

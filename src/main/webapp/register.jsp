<html><head><title>Registrieren</title></head><body>
<h1>Registrieren</h1>
<html:form action="/register">
  Benutzername: <html:text property="benutzername"/><br>
  Passwort: <html:password property="passwort1"/><br>
  Passwort (Wiederholung): <html:password property="passwort2"/><br>
  Vorname: <html:text property="vorname"/><br>
  Nachname: <html:text property="nachname"/><br>
  E-Mail: <html:text property="email"/><br>
  <html:submit value="Registrieren"/>
</html:form>
<p><a href="login.jsp">Anmelden</a></p>
</body></html>

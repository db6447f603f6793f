<html><head><title>Anmelden</title></head><body>
<h1>Anmelden</h1>
<html:form action="/login">
  Benutzername: <html:text property="benutzername"/><br>
  Passwort: <html:password property="passwort"/><br>
  <html:submit value="Anmelden"/>
</html:form>
<p>Noch kein Konto? <a href="register.jsp">Registrieren</a></p>
</body></html>

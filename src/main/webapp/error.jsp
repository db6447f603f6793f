<html><head><title>Fehler</title></head><body>
<h1>Fehler</h1>
<html:errors/>
<p><a href="home.do">Zur Startseite</a></p>
</body></html>

/*
 * Drives the running web application over HTTP through Browser to check registration, login and
 * the page guard. A new Browser carries no session cookie, while Browser.registered() holds the
 * cookie of a user it has just registered with the password pw. The assertions match fragments of
 * the returned HTML, so changes to the markup or to the German texts break them.
 */
package de.cyravo.consensus.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Register, log in, home, and the guard of the pages. */
public class AccessIT {

    @Test
    public void registeringLandsOnHomeWithTheCounts() throws Exception {
        Browser b = Browser.registered();
        String home = b.get("home.do");
        assertTrue(home, home.contains("Willkommen, " + b.username));
        // (?s) lets .* span line breaks. The topic count must come before the association count,
        // each as digits directly inside its element.
        assertTrue(home, home.matches("(?s).*id=\"topiccount\">\\d+<.*id=\"associationcount\">\\d+<.*"));
    }

    @Test
    public void differentPasswordsShowThePasswordErrorAndCreateNobody() throws Exception {
        String name = Browser.unique("nobody");
        // The passwords a and b differ. A fresh Browser keeps any earlier session out of the
        // result.
        String page = new Browser().post("register.do", "benutzername", name, "passwort1", "a", "passwort2", "b");
        assertTrue(page, page.contains("Die beiden Passw&ouml;rter stimmen nicht &uuml;berein."));
        // Logging in with the first password yields the error page, which shows that no account
        // was created.
        page = new Browser().post("login.do", "benutzername", name, "passwort", "a");
        assertTrue(page, page.contains("<h1>Fehler</h1>"));
    }

    @Test
    public void loggingOnWithTheRightPasswordShowsHome() throws Exception {
        String name = Browser.registered().username;
        String page = new Browser().post("login.do", "benutzername", name, "passwort", "pw");
        assertTrue(page, page.contains("Willkommen, " + name));
    }

    @Test
    public void aWrongPasswordShowsTheErrorPage() throws Exception {
        String name = Browser.registered().username;
        Browser b = new Browser();
        String page = b.post("login.do", "benutzername", name, "passwort", "falsch");
        assertTrue(page, page.contains("Benutzername oder Passwort falsch"));
        // The failed login leaves this Browser without a logged-in session, so home.do answers
        // with the login form.
        assertTrue(b.get("home.do").contains("name=\"loginForm\""));
    }

    @Test
    public void withoutASessionHomeAndGuardedPagesShowTheLoginPage() throws Exception {
        Browser b = new Browser();
        assertTrue(b.get("home.do").contains("name=\"loginForm\""));
        assertTrue(b.get("topic.jsp").contains("name=\"loginForm\""));
        // Browser does not follow redirects, so status() and header() read the redirect of the
        // root path itself.
        b.get("");
        assertEquals(302, b.status());
        assertTrue(b.header("Location").endsWith("/home.do"));
    }
}

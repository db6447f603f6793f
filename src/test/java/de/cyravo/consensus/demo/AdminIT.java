/*
 * Exercises the account pages and the role-protected administration actions of the running
 * application through Browser. Most tests pair a fresh Browser.registered() user with
 * Browser.admin(), which logs in as admin or registers that account when the login fails. The role
 * checks rely on users without the role getting the login form back. The export, merge and
 * reorganisation tests give topics unique names so that they can tell their own data apart from
 * the topics other tests create.
 */
package de.cyravo.consensus.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The account, and the administration: user roles, export, merge, reorganisation. */
public class AdminIT {
    /**
     * Marker of the login page. A page containing it means that the request was refused or that
     * the session has ended.
     */
    private static final String LOGIN = "name=\"loginForm\"";

    @Test
    public void theAccountIsShownAndChangedWithANewPassword() throws Exception {
        Browser b = Browser.registered();
        String page = b.get("account.do");
        // These values come from the registration that Browser.registered() performs.
        assertTrue(page, page.contains("name=\"vorname\" value=\"Erika\"") && page.contains("value=\"erika@example.org\""));
        // The old password must be pw, the one set at registration. The two new passwords match,
        // so the change is saved.
        page = b.post("changeAccount.do", "vorname", "Eva", "nachname", "Neu", "email", "eva@example.org",
            "comment", "hallo", "altespasswort", "pw", "neuespasswort1", "neu", "neuespasswort2", "neu");
        assertTrue(page, page.contains("name=\"vorname\" value=\"Eva\"") && page.contains("name=\"comment\" value=\"hallo\""));
        // A login from a fresh Browser with the new password shows that the password itself was
        // stored, not only the form fields.
        assertTrue(new Browser().post("login.do", "benutzername", b.username, "passwort", "neu").contains("Willkommen"));
    }

    @Test
    public void differentNewPasswordsOrAWrongOldOneChangeNothing() throws Exception {
        Browser b = Browser.registered();
        // First attempt: the old password is correct, but the two new passwords differ.
        String page = b.post("changeAccount.do", "vorname", "X", "nachname", "", "email", "", "comment", "",
            "altespasswort", "pw", "neuespasswort1", "a", "neuespasswort2", "b");
        assertTrue(page, page.contains("Die beiden Passw&ouml;rter stimmen nicht &uuml;berein."));
        // Second attempt: the old password is wrong and the new passwords are empty.
        page = b.post("changeAccount.do", "vorname", "X", "nachname", "", "email", "", "comment", "",
            "altespasswort", "falsch", "neuespasswort1", "", "neuespasswort2", "");
        assertTrue(page, page.contains("Benutzername oder Passwort falsch"));
        // After both refused changes the first name is still the registered Erika, so neither
        // attempt saved the X sent with it.
        assertTrue(b.get("account.do").contains("name=\"vorname\" value=\"Erika\""));
    }

    @Test
    public void deletingTheAccountEndsTheSession() throws Exception {
        Browser b = Browser.registered();
        // The deletion is confirmed with the current password pw and answers with the login form.
        assertTrue(b.post("deleteAccount.do", "passwort", "pw").contains(LOGIN));
        assertTrue(b.get("home.do").contains(LOGIN));
        assertTrue(new Browser().post("login.do", "benutzername", b.username, "passwort", "pw").contains("<h1>Fehler</h1>"));
    }

    @Test
    public void theSuperAdminSetsAUsersRoles() throws Exception {
        Browser user = Browser.registered();
        Browser admin = Browser.admin();
        // Both role checkboxes are offered, and neither is checked yet.
        String page = admin.get("editUser.do?username=" + user.username);
        assertTrue(page, page.contains("value=\"admin\"> admin") && page.contains("value=\"superadmin\"> superadmin"));
        // selectedRoles lists the roles the user keeps, here only admin.
        page = admin.post("changeUser.do", "username", user.username, "selectedRoles", "admin");
        assertTrue(page, page.contains("value=\"admin\" checked=\"checked\"> admin") && page.contains("value=\"superadmin\"> superadmin"));
        // With the admin role this user may export, which the next test shows is refused without
        // it.
        assertTrue(user.get("export.do?format=xml&internals=false").startsWith("<?xml"));
        // A post without selectedRoles clears the roles, so the admin box is unchecked again.
        page = admin.post("changeUser.do", "username", user.username);
        assertTrue(page, page.contains("value=\"admin\"> admin"));
    }

    @Test
    public void aUserWithoutTheRoleIsSentToTheLoginPage() throws Exception {
        Browser b = Browser.registered();
        // Each admin action answers a plain registered user with the login form, whether it is
        // sent as a GET, a POST or a file upload.
        assertTrue(b.get("export.do?format=xml&internals=true").contains(LOGIN));
        assertTrue(b.get("reorg.do").contains(LOGIN));
        assertTrue(b.get("editUser.do?username=" + b.username).contains(LOGIN));
        assertTrue(b.post("changeUser.do", "username", b.username, "selectedRoles", "superadmin").contains(LOGIN));
        assertTrue(b.upload("merge.do", "formfile", "o.xml", "<ontology/>").contains(LOGIN));
    }

    @Test
    public void theOntologyIsExportedAsXmlWithOrWithoutInternals() throws Exception {
        Browser admin = Browser.admin();
        String name = Browser.unique("Export");
        String id = admin.createTopic(name, null);
        // The rating + with the comment intern gives admin an internal rating, which the export
        // with internals must contain.
        admin.post("changeTopicRating.do?id=" + id, "topicrating", "+", "ratingcomment", "intern");
        String xml = admin.get("export.do?format=xml&internals=false");
        // header() reads the response of the last request, here the export.
        assertEquals("text/xml", admin.header("Content-Type"));
        assertEquals("attachment; filename=ConsensusFoundationDemo.xml", admin.header("Content-disposition"));
        // Without internals the topic is exported as an empty element holding only its id and
        // name.
        assertTrue(xml, xml.contains("<topic id=\"" + id + "\" name=\"" + name + "\"/>"));
        xml = admin.get("export.do?format=xml&internals=true");
        // The + rating appears as the value 1.0 only when internals are requested.
        assertTrue(xml, xml.contains("<rating comment=\"intern\" user=\"admin\" value=\"1.0\"/>"));
    }

    @Test
    public void aMergedFileAddsWhatIsMissingAndItsErrorsAreListed() throws Exception {
        Browser admin = Browser.admin();
        String name = Browser.unique("Importiert");
        // Topic x1 refers to type x2, which is defined later in the file, and to the unknown id
        // fehlt. The upper-case .XML name is still imported.
        String page = admin.upload("merge.do", "formfile", "Onto.XML", "<ontology><topic id=\"x1\" name=\"" + name
            + "\"><type ref=\"x2\"/><type ref=\"fehlt\"/></topic><topic id=\"x2\" name=\"" + name + "-Typ\"/></ontology>");
        // The dangling reference is listed as an error, but the rest of the file is still
        // imported.
        assertTrue(page, page.contains("<li>Unbekanntes Thema \"fehlt\" in type</li>"));
        page = admin.post("topicSearch.do", "suchbegriff", name, "wo", "name");
        // The imported topic is found by its unique name, and its page must link the type that the
        // file referred to before defining it.
        String id = Browser.find(page, "topicView.do\\?id=(\\w+)\">" + name + "</a>");
        assertTrue(admin.get("topicView.do?id=" + id).contains(">" + name + "-Typ</a>"));
        // A .txt name has no import handler, and an empty file name is reported as missing.
        page = admin.upload("merge.do", "formfile", "onto.txt", "<ontology/>");
        assertTrue(page, page.contains("<li>Kein Import-Handler f&uuml;r \"onto.txt\" vorhanden.</li>"));
        page = admin.upload("merge.do", "formfile", "", "");
        assertTrue(page, page.contains("<li>Dateiname fehlt</li>"));
    }

    @Test
    public void theReorganisationRemovesWhatIsRatedBelowZero() throws Exception {
        Browser admin = Browser.admin();
        String name = Browser.unique("Abgelehnt");
        String id = admin.createTopic(name, null);
        // The rating -- puts the topic below zero, so the reorganisation removes it.
        admin.post("changeTopicRating.do?id=" + id, "topicrating", "--", "ratingcomment", "");
        // The reorganisation runs in the background, so the page reports either a restart or that
        // it is still running.
        String page = admin.get("reorg.do");
        assertTrue(page, page.contains("<p class=\"message\">... WURDE NEU GESTARTET.</p>")
            || page.contains("<p class=\"message\">... L&Auml;UFT NOCH ...</p>"));
        // Polls at most 50 times, 100 ms apart, so for about 5 s, and calls reorg.do again each
        // round until the topic page no longer shows the name.
        for (int i = 0; i < 50 && admin.get("topicView.do?id=" + id).contains(name); i++) {
            Thread.sleep(100);
            admin.get("reorg.do");
        }
        // The final check reads the topic list, so the test fails if the loop ended on its limit
        // with the topic still present.
        assertFalse(admin.get("topicList.do").contains(name));
    }
}

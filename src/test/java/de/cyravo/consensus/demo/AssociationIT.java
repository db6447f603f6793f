/*
 * Tests creating, viewing, changing, rating and joining associations in the running application.
 * Every association starts from a topic, with an optional type and role given as topic ids, so
 * each test first creates its topics with createTopic. Joining depends on the session: the
 * association last opened with associationView.do is the one offered on the next topic page and by
 * associationJoin.do.
 */
package de.cyravo.consensus.demo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Associations: new, create, view, change, rate, join. */
public class AssociationIT {
    private final Browser b;

    /**
     * JUnit builds a new instance for each test method, so every test runs as a newly registered
     * user.
     */
    public AssociationIT() throws Exception {
        b = Browser.registered();
    }

    /**
     * Markup of an option that is offered but not selected.
     */
    private static String option(String id, String name) {
        return "<option value=\"" + id + "\">" + name + "</option>";
    }

    /** Creates an association of the topic and returns the topic page. */
    private String create(String topic, String name, String type, String role) throws Exception {
        // Empty strings for the type or the role are accepted, as the (ohne Rolle) checks show.
        return b.post("createAssociation.do", "topicid", topic, "assocname", name, "assoctypeid", type, "topicroleid", role);
    }

    @Test
    public void theRolesOfferedAreTheTopicsTypesAndTheirSuperTypes() throws Exception {
        // Builds Ada of type Mensch, Mensch of type Lebewesen, and adds Werk as a second type of
        // Ada through addType.do.
        String top = b.createTopic("Lebewesen", null);
        String middle = b.createTopic("Mensch", top);
        String topic = b.createTopic("Ada", middle);
        String other = b.createTopic("Werk", b.createTopic("Ding", null));
        b.get("addType.do?id=" + topic + "&typid=" + other);
        // Cuts out only the topicroleid select, so that options elsewhere on the page do not
        // count.
        String page = Browser.find(b.get("newAssociation.do?id=" + topic), "(?s)name=\"topicroleid\">(.*?)</select>");
        // The direct type is preselected. The supertype and the added type are offered, but the
        // topic itself is not.
        assertTrue(page, page.contains("<option value=\"" + middle + "\" selected=\"selected\">Mensch</option>"));
        assertTrue(page, page.contains(option(top, "Lebewesen")));
        assertTrue(page, page.contains(option(other, "Werk")));
        assertFalse(page, page.contains(option(topic, "Ada")));
    }

    @Test
    public void aNamedAssociationIsListedOnTheTopicPage() throws Exception {
        String topic = b.createTopic("Bonn", null);
        String page = create(topic, "Hauptstadt bis 1990", "", "");
        assertTrue(page, page.contains("\">Hauptstadt bis 1990</a>:"));
        // A member without a role is listed under (ohne Rolle), followed by a line break and the
        // topic link.
        assertTrue(page, page.contains("(ohne Rolle):\n<a href=\"topicView.do?id=" + topic + "\">Bonn</a>"));
    }

    @Test
    public void anAssociationWithoutANameShowsItsTypesName() throws Exception {
        String type = b.createTopic("Partnerschaft", null);
        String topic = b.createTopic("Karlsruhe", null);
        String page = create(topic, "", type, "");
        // An association without a name is shown under its type's name, which is how its id is
        // found here.
        String assoc = Browser.find(page, "associationView.do\\?id=(\\w+)\">Partnerschaft</a>");
        assertTrue(b.get("topicView.do?id=" + type).contains("<a href=\"associationView.do?id=" + assoc + "\">Partnerschaft</a>"));
        page = b.get("associationView.do?id=" + assoc);
        assertTrue(page, page.contains("data-id=\"" + assoc + "\">Partnerschaft</h1>"));
        // The name field stays empty. Only the heading falls back to the type's name.
        assertTrue(page, page.contains("name=\"assocname\" value=\"\""));
    }

    @Test
    public void theAssociationsNameAndTypeAreChangedAndItIsRated() throws Exception {
        String type = b.createTopic("Nachbarschaft", null);
        String topic = b.createTopic("Durlach", null);
        String assoc = Browser.find(create(topic, "alt", "", ""), "associationView.do\\?id=(\\w+)\">alt</a>");
        b.get("topicView.do?id=" + type);
        // The name is sent with surrounding spaces, and the heading shows it trimmed.
        String page = b.post("associationChange.do", "associd", assoc, "assocname", " neu ", "assoctypeid", type);
        assertTrue(page, page.contains("data-id=\"" + assoc + "\">neu</h1>"));
        assertTrue(page, page.contains("<option value=\"" + type + "\" selected=\"selected\">Nachbarschaft</option>"));
        // The rating ++ comes first and is then replaced by -. The earlier 2.0 moves to the
        // history, and -1.0 becomes the current rating.
        b.post("changeAssociationRating.do?id=" + assoc, "assocrating", "++", "ratingcomment", "erst");
        page = b.post("changeAssociationRating.do?id=" + assoc, "assocrating", "-", "ratingcomment", "dann");
        assertTrue(page, page.contains("<option value=\"-\" selected=\"selected\">"));
        assertTrue(page, page.contains("<span class=\"rating\">-1.0</span> dann"));
        assertTrue(page, page.contains("<li>2.0 erst</li>"));
        // Changing the name and the type keeps the member, still without a role.
        assertTrue(page, page.contains("(ohne Rolle):\n<a href=\"topicView.do?id=" + topic + "\">Durlach</a>"));
    }

    @Test
    public void anotherTopicJoinsTheLastViewedAssociationInAChosenRole() throws Exception {
        String person = b.createTopic("Person", null);
        String city = b.createTopic("Stadt", null);
        String owner = b.createTopic("Otto", person);
        // Otto, of type Person, founds wohnt in in the role Person.
        String assoc = Browser.find(create(owner, "wohnt in", "", person), "associationView.do\\?id=(\\w+)\">wohnt in</a>");
        String other = b.createTopic("Berlin", city);
        // Viewing the association makes it the one that the next topic page offers to join.
        b.get("associationView.do?id=" + assoc);
        String page = b.get("topicView.do?id=" + other);
        assertTrue(page, page.contains("<a href=\"associationJoin.do?id=" + other + "\">in Assoziation &bdquo;wohnt in&ldquo; aufnehmen</a>"));
        page = b.get("associationJoin.do?id=" + other);
        // the role choices: the topic's own type and the association's role types
        assertTrue(page, page.contains("<option value=\"" + city + "\" selected=\"selected\">Stadt</option>"));
        assertTrue(page, page.contains(option(person, "Person")));
        // Joining in the role Stadt returns the joining topic's page, which now lists Berlin under
        // that role.
        page = b.post("joinAssociation.do", "associd", assoc, "topicid", other, "topicroleid", city);
        assertTrue(page, page.contains("data-id=\"" + other + "\">Berlin</h1>"));
        assertTrue(page, page.contains("Stadt:\n<a href=\"topicView.do?id=" + other + "\">Berlin</a>"));
    }

    @Test
    public void aTopicAlreadyInTheAssociationGetsTheWarning() throws Exception {
        String person = b.createTopic("Mitglied", null);
        String topic = b.createTopic("Eva", person);
        String assoc = Browser.find(create(topic, "Verein", "", person), "associationView.do\\?id=(\\w+)\">Verein</a>");
        b.get("associationView.do?id=" + assoc);
        // Eva is already a member, so the join page shows a warning and no join form.
        String page = b.get("associationJoin.do?id=" + topic);
        assertTrue(page, page.contains("<p class=\"warning\">Das Thema <a href=\"topicView.do?id=" + topic + "\">Eva</a>"));
        assertFalse(page, page.contains("action=\"/joinAssociation.do\""));
    }
}

/*
 * Tests the topic page and the actions started from it against the running application: types,
 * comments, ratings, occurrences, attributes, type lists and synonyms. Each test runs as a fresh
 * registered user and creates its topics first. It then reads the ids it needs from the returned
 * HTML with Browser.find to build the follow-up URLs, whose & is escaped as &amp; in the page.
 * Ratings are sent as texts, which the pages show as numbers: + as 1.0, ++ as 2.0, 0 as 0.0 and -
 * as -1.0.
 */
package de.cyravo.consensus.demo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The topic page and what is done from it: comment, rating, occurrences, attributes, types, synonyms. */
public class TopicIT {
    private final Browser b;

    /**
     * JUnit creates an instance for each test, so each test gets its own user.
     */
    public TopicIT() throws Exception {
        b = Browser.registered();
    }

    @Test
    public void aNewInstanceOfATypeIsShownWithItsTypeAndRemembered() throws Exception {
        String type = b.createTopic(Browser.unique("Fahrzeug"), null);
        // newTopic.do with an id prefills that topic as the type of the new one.
        String form = b.get("newTopic.do?id=" + type);
        assertTrue(form, form.contains("name=\"typeid\" value=\"" + type + "\""));
        String car = b.createTopic("Auto", type);
        String page = b.get("topicView.do?id=" + car);
        assertTrue(page, page.contains("<h1 id=\"topic\" data-id=\"" + car + "\">Auto</h1>"));
        assertTrue(page, page.contains("<a href=\"topicView.do?id=" + type + "\">Fahrzeug"));
        assertTrue(b.get("topicView.do?id=" + type).contains("<a href=\"topicView.do?id=" + car + "\">Auto</a>"));
        // The new topic is kept for the user: home.do links it, and the plain newTopic.do form
        // offers it as a type.
        assertTrue(b.get("home.do").contains("<a href=\"topicView.do?id=" + car + "\">Auto</a>"));
        String choice = b.get("newTopic.do");
        assertTrue(choice, choice.contains("<option value=\"" + car + "\">Auto</option>"));
    }

    @Test
    public void theCommentIsKeptForTheUser() throws Exception {
        String id = b.createTopic("Kommentiert", null);
        String page = b.post("changeTopicComment.do", "id", id, "comment", "gut erkl\u00e4rt");
        assertTrue(page, page.contains("<li>" + b.username + ": gut erkl\u00e4rt</li>"));
    }

    @Test
    public void aNewRatingKeepsTheEarlierOneInTheHistory() throws Exception {
        String id = b.createTopic("Bewertet", null);
        // The second rating replaces the first, which moves to the history together with its
        // comment.
        b.post("changeTopicRating.do?id=" + id, "topicrating", "+", "ratingcomment", "erst");
        String page = b.post("changeTopicRating.do?id=" + id, "topicrating", "++", "ratingcomment", "dann");
        assertTrue(page, page.contains("<option value=\"++\" selected=\"selected\">"));
        assertTrue(page, page.contains("<span class=\"rating\">2.0</span> dann"));
        assertTrue(page, page.contains("<li>1.0 erst</li>"));
    }

    @Test
    public void anUnknownRatingTextEndsOnTheErrorPage() throws Exception {
        String id = b.createTopic("Falsch bewertet", null);
        // sehr gut is not one of the rating texts, so the request ends on the error page and the
        // topic gets no rating.
        String page = b.post("changeTopicRating.do?id=" + id, "topicrating", "sehr gut", "ratingcomment", "");
        assertTrue(page, page.contains("<h1>Fehler</h1>"));
        assertFalse(b.get("topicView.do?id=" + id).contains("class=\"rating\""));
    }

    @Test
    public void anOccurrenceIsAddedAndDeleted() throws Exception {
        String id = b.createTopic("Mit Vorkommen", null);
        String page = b.post("createOccurrence.do?id=" + id, "occurrencedata", "http://example.org/auto");
        // The occurrence id is read from the delete link, where the & between the parameters is
        // escaped as &amp;.
        String occ = Browser.find(page, "deleteOccurrence.do\\?id=" + id + "&amp;occid=(\\w+)");
        assertTrue(page, page.contains("<li>http://example.org/auto "));
        page = b.get("deleteOccurrence.do?id=" + id + "&occid=" + occ);
        assertFalse(page, page.contains("http://example.org/auto"));
    }

    @Test
    public void anAttributeIsCreatedViewedChangedRatedAndDeleted() throws Exception {
        String type = b.createTopic("Farbe", null);
        String id = b.createTopic("Mit Attribut", null);
        // The attribute form offers the topic Farbe as a choice of type.
        String form = b.get("newAttribute.do?id=" + id);
        assertTrue(form, form.contains("<option value=\"" + type + "\">Farbe</option>"));
        String page = b.post("createAttribute.do", "topicid", id, "attrname", "Lack", "attrvalue", "rot", "attrtypeid", type);
        assertTrue(page, page.contains("Lack = rot"));
        String attr = Browser.find(page, "attributeView.do\\?id=" + id + "&amp;attrid=(\\w+)");
        page = b.get("attributeView.do?id=" + id + "&attrid=" + attr);
        assertTrue(page, page.contains("<p>Typ: Farbe</p>"));
        assertTrue(page, page.contains("name=\"attrvalue\" value=\"rot\""));
        // Only the value and the comment are sent, and the name Lack stays.
        page = b.post("attributeChange.do?id=" + id + "&attrid=" + attr, "attrvalue", "blau", "attrcomment", "neu lackiert");
        assertTrue(page, page.contains("Lack = blau"));
        assertTrue(b.get("attributeView.do?id=" + id + "&attrid=" + attr).contains("value=\"neu lackiert\""));
        // The rating 0 comes first and - second, so 0.0 with its empty comment moves to the
        // history.
        b.post("changeAttributeRating.do?id=" + id + "&attrid=" + attr, "attrrating", "0", "ratingcomment", "");
        page = b.post("changeAttributeRating.do?id=" + id + "&attrid=" + attr, "attrrating", "-", "ratingcomment", "matt");
        assertTrue(page, page.contains("<span class=\"rating\">-1.0</span> matt"));
        assertTrue(page, page.contains("<li>0.0 </li>"));
        // The deletion is a GET, and the returned page no longer shows the attribute.
        page = b.get("attributeDelete.do?id=" + id + "&attrid=" + attr);
        assertFalse(page, page.contains("Lack ="));
    }

    @Test
    public void anAttributeWithoutANameIsNotCreated() throws Exception {
        String id = b.createTopic("Ohne Attribut", null);
        // With an empty name nothing is created, and the attribute list holds only two line
        // breaks.
        String page = b.post("createAttribute.do", "topicid", id, "attrname", "", "attrvalue", "rot", "attrtypeid", "");
        assertTrue(page, page.contains("<ul class=\"attributes\">\n\n</ul>"));
    }

    @Test
    public void typesAreOfferedFromTheVisitedTopicsAddedAndRated() throws Exception {
        String type = b.createTopic("Typkandidat", null);
        String other = b.createTopic("Schon Typ", null);
        String id = b.createTopic("Getypt", other);
        String page = b.get("editTypes.do?id=" + id);
        // The candidates include a visited topic, but neither the topic's current type nor the
        // topic itself.
        assertTrue(page, page.contains("addType.do?id=" + id + "&amp;typid=" + type + "\""));
        assertFalse(page, page.contains("typid=" + other + "\""));
        assertFalse(page, page.contains("typid=" + id + "\""));
        page = b.get("addType.do?id=" + id + "&typid=" + type);
        // Once added, the type appears in a form field named typid.
        assertTrue(page, page.contains("name=\"typid\" value=\"" + type + "\""));
        page = b.post("changeTypeRating.do", "id", id, "typid", type, "typrating", "+");
        // Exact markup of the rating select, with + selected after the + rating.
        assertTrue(page, page.contains("value=\"" + type + "\">\n    <select name=\"typrating\"><option >--</option>\n"
            + "<option >-</option>\n<option >0</option>\n<option selected>+</option>"));
    }

    @Test
    public void synonymsAreOfferedAddedToBothTopicsAndRated() throws Exception {
        String other = b.createTopic("Wagen", null);
        String id = b.createTopic("PKW", null);
        String page = b.get("editSynonyms.do?id=" + id);
        // The other topic is offered as a synonym, but the topic itself is not.
        assertTrue(page, page.contains("addSynonym.do?id=" + id + "&amp;synid=" + other + "\""));
        assertFalse(page, page.contains("synid=" + id + "\""));
        page = b.get("addSynonym.do?id=" + id + "&synid=" + other);
        // Once added, the other topic is no longer offered, and its own page links back, so the
        // synonym shows on both topics.
        assertFalse(page, page.contains("addSynonym.do?id=" + id + "&amp;synid=" + other + "\""));
        assertTrue(b.get("topicView.do?id=" + other).contains("<a href=\"topicView.do?id=" + id + "\">PKW</a>"));
        page = b.post("changeSynonymRating.do", "id", id, "synid", other, "synrating", "--");
        // -- is the first option, and it is selected after the -- rating.
        assertTrue(page, page.contains("name=\"synid\" value=\"" + other + "\">\n    <select name=\"synrating\"><option selected>--</option>"));
    }
}

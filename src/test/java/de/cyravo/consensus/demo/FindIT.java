/*
 * Tests the ways of finding topics against the running application: the alphabetical list, search
 * by name and description, regular-expression search and the type hierarchy. Each test runs as its
 * own newly registered user and creates the topics it looks for. Unique names are used where other
 * tests' topics could also match.
 */
package de.cyravo.consensus.demo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Finding topics: list, letter, search, engine search, hierarchy. */
public class FindIT {
    private final Browser b;

    /**
     * JUnit creates a new instance, and so a new user, for each test.
     */
    public FindIT() throws Exception {
        b = Browser.registered();
    }

    /**
     * Markup of the link a topic gets in lists and search results.
     */
    private static String link(String id, String name) {
        return "<a href=\"topicView.do?id=" + id + "\">" + name + "</a>";
    }

    @Test
    public void allTopicsAndThoseStartingWithALetterAreListed() throws Exception {
        String quitte = b.createTopic("Quitte", null);
        String birne = b.createTopic("Birne", null);
        String page = b.get("topicList.do");
        assertTrue(page, page.contains(link(quitte, "Quitte")) && page.contains(link(birne, "Birne")));
        page = b.get("topicList.do?letter=Q");
        // The letter page names the letter in German quotation marks and lists only the topics
        // that start with it.
        assertTrue(page, page.contains("&bdquo;Q&ldquo;") && page.contains(link(quitte, "Quitte")));
        assertFalse(page, page.contains(link(birne, "Birne")));
    }

    @Test
    public void theSearchLooksInNamesAndOnRequestInOccurrences() throws Exception {
        String word = Browser.unique("zett");
        // The word stands in upper case in the name while the search term is lower case, so the
        // name search must ignore case.
        String named = b.createTopic("Das " + word.toUpperCase(), null);
        String described = b.createTopic("Beschrieben", null);
        // The other topic holds the word only in an occurrence, not in its name.
        b.post("createOccurrence.do?id=" + described, "occurrencedata", "mit " + word);
        String page = b.post("topicSearch.do", "suchbegriff", word, "wo", "name");
        assertTrue(page, page.contains(link(named, "Das " + word.toUpperCase())));
        assertFalse(page, page.contains(link(described, "Beschrieben")));
        // auchbeschreibung extends the search to occurrences, so both topics are found.
        page = b.post("topicSearch.do", "suchbegriff", word, "wo", "auchbeschreibung");
        assertTrue(page, page.contains(link(named, "Das " + word.toUpperCase())) && page.contains(link(described, "Beschrieben")));
    }

    @Test
    public void theEngineFindsByRegularExpressionAndShowsABadPatternsError() throws Exception {
        String word = Browser.unique("Regex");
        String match = b.createTopic(word + " 42", null);
        String other = b.createTopic(word + " x", null);
        // The Java literal yields the pattern \d+, so only the name ending in digits matches.
        String page = b.post("engineSearch.do", "suchanfrage", word + " \\d+");
        assertTrue(page, page.contains(link(match, word + " 42")));
        assertFalse(page, page.contains(link(other, word + " x")));
        // An unclosed group is reported on the search page with the regex parser's message, not on
        // the general error page.
        page = b.post("engineSearch.do", "suchanfrage", "(offen");
        assertTrue(page, page.contains("<p class=\"error\">Die Anfrage ist fehlerhaft: Unclosed group"));
        assertFalse(page, page.contains("<h1>Fehler</h1>"));
    }

    @Test
    public void theHierarchyShowsThreeLevels() throws Exception {
        String[] ids = new String[4];
        String prefix = Browser.unique("Ebene");
        // Builds a chain of four topics, each typed by the one before it, with level 0 at the top.
        for (int i = 0; i < 4; i++) ids[i] = b.createTopic(prefix + i, i == 0 ? null : ids[i - 1]);
        String page = b.get("topicHierarchy.do");
        // Captures from the top topic's list item up to the next item indented by two spaces,
        // which is its subtree. The ? is escaped because the link becomes part of the regex.
        String tree = Browser.find(page, "(?s)(<li>" + link(ids[0], prefix + 0).replace("?", "\\?") + ".*?)\n  <li>");
        for (int i = 1; i < 3; i++) assertTrue(tree, tree.contains(link(ids[i], prefix + i)));
        // Levels 1 and 2 appear under the top topic, and level 3 does not.
        assertFalse(tree, tree.contains(link(ids[3], prefix + 3)));
    }
}

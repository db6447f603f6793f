<cf:checkLogin/>
<html><head><title>Thema</title></head><body>
<%@ include file="/WEB-INF/nav.jspf" %>
<logic:notPresent name="Topic"><p>Thema nicht gefunden.</p></logic:notPresent>
<logic:present name="Topic">
<h1 id="topic" data-id="${Topic.id}"><bean:write name="Topic" property="name"/></h1>

<h2>Bewertung</h2>
<html:form action="/changeTopicRating">
  <input type="hidden" name="id" value="${Topic.id}">
  <html:select property="topicrating"><%@ include file="/WEB-INF/scale.jspf" %></html:select>
  Kommentar: <html:text property="ratingcomment"/>
  <html:submit value="Bewerten"/>
</html:form>
<%@ include file="/WEB-INF/rating.jspf" %>

<h2>Kommentare</h2>
<ul class="comments">
<logic:iterate id="c" name="Topic" property="comments">
  <li><bean:write name="c" property="key"/>: <bean:write name="c" property="value"/></li>
</logic:iterate>
</ul>
<html:form action="/changeTopicComment">
  <input type="hidden" name="id" value="${Topic.id}">
  <html:textarea property="comment"/>
  <html:submit value="Kommentar speichern"/>
</html:form>

<h2>Typen</h2>
<ul class="types">
<logic:iterate id="ti" name="TopicTypes">
  <li><a href="topicView.do?id=${ti.type.id}"><bean:write name="ti" property="type.name"/></a></li>
</logic:iterate>
</ul>
<p><a href="editTypes.do?id=${Topic.id}">Typen bearbeiten</a></p>

<h2>Instanzen</h2>
<ul class="instances">
<logic:iterate id="ti" name="TopicInstances">
  <li><a href="topicView.do?id=${ti.instance.id}"><bean:write name="ti" property="instance.name"/></a></li>
</logic:iterate>
</ul>
<p><a href="newTopic.do?id=${Topic.id}">neue Instanz</a></p>

<h2>Assoziationen</h2>
<logic:present name="TopicAssociations">
<ul class="associations">
<logic:iterate id="ab" name="TopicAssociations">
  <li><a href="associationView.do?id=${ab.association.id}"><bean:write name="ab" property="association.name"/></a>:
  <logic:iterate id="rb" name="ab" property="roleBeans">
    [<%@ include file="/WEB-INF/role.jspf" %>]
  </logic:iterate>
  </li>
</logic:iterate>
</ul>
</logic:present>
<logic:notEmpty name="AssociationsOfType">
<p>Assoziationen dieses Typs:</p>
<ul class="associationsoftype">
<logic:iterate id="a" name="AssociationsOfType">
  <li><a href="associationView.do?id=${a.id}"><bean:write name="a" property="name"/></a></li>
</logic:iterate>
</ul>
</logic:notEmpty>
<p><a href="newAssociation.do?id=${Topic.id}">neue Assoziation</a>
<logic:present name="LastAssociation" scope="session">
 | <a href="associationJoin.do?id=${Topic.id}">in Assoziation &bdquo;<bean:write name="LastAssociation" scope="session" property="name"/>&ldquo; aufnehmen</a>
</logic:present></p>

<h2>Vorkommen</h2>
<ul class="occurrences">
<logic:iterate id="o" name="Occurrences">
  <li><bean:write name="o" property="data"/> <a href="deleteOccurrence.do?id=${Topic.id}&amp;occid=${o.id}">l&ouml;schen</a></li>
</logic:iterate>
</ul>
<html:form action="/createOccurrence">
  <input type="hidden" name="id" value="${Topic.id}">
  <html:text property="occurrencedata"/>
  <html:submit value="Vorkommen hinzuf&uuml;gen"/>
</html:form>

<h2>Attribute</h2>
<ul class="attributes">
<logic:iterate id="a" name="Attributes">
  <li><bean:write name="a" property="name"/> = <bean:write name="a" property="value"/>
    <a href="attributeView.do?id=${Topic.id}&amp;attrid=${a.id}">ansehen</a>
    <a href="attributeDelete.do?id=${Topic.id}&amp;attrid=${a.id}">l&ouml;schen</a></li>
</logic:iterate>
</ul>
<p><a href="newAttribute.do?id=${Topic.id}">neues Attribut</a></p>

<h2>Synonyme</h2>
<ul class="synonyms">
<logic:iterate id="s" name="Synonyms">
  <li><a href="topicView.do?id=${s.topic.id}"><bean:write name="s" property="topic.name"/></a></li>
</logic:iterate>
</ul>
<p><a href="editSynonyms.do?id=${Topic.id}">Synonyme bearbeiten</a></p>
</logic:present>
</body></html>

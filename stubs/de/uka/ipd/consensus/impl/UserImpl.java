/* Stand-in for the foundation library's UserImpl (see README: stubs/). */
package de.uka.ipd.consensus.impl;

import de.uka.ipd.consensus.foundation.schema.User;
import de.uka.ipd.consensus.foundation.user.UserRole;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A registered user with personal data, a password (kept as a hash) and roles.
 */
public class UserImpl implements User, java.io.Serializable {
    private final String username;
    private String passwordHash;
    private String firstname;
    private String lastname;
    private String email;
    private String comment;
    private final Set<UserRole> roles = new LinkedHashSet<UserRole>();
    private transient boolean loggedOn = false;

    public UserImpl(String username, String password) {
        this.username = username;
        setPassword(password);
    }

    public String getUsername() {
        return username;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getComment() {
        return comment;
    }

    /** Takes firstname, lastname, email and comment from the map, where it holds them. */
    public void setDetails(Map details) {
        if (details.containsKey("firstname")) firstname = (String) details.get("firstname");
        if (details.containsKey("lastname")) lastname = (String) details.get("lastname");
        if (details.containsKey("email")) email = (String) details.get("email");
        if (details.containsKey("comment")) comment = (String) details.get("comment");
    }

    public void setPassword(String password) {
        passwordHash = hash(password);
    }

    public boolean checkPassword(String password) {
        return passwordHash.equals(hash(password));
    }

    public boolean isAdmin() {
        return roles.contains(new UserRole("admin")) || isSuperAdmin();
    }

    public boolean isSuperAdmin() {
        return roles.contains(new UserRole("superadmin"));
    }

    public boolean isLoggedOn() {
        return loggedOn;
    }

    public void setLoggedOn(boolean loggedOn) {
        this.loggedOn = loggedOn;
    }

    public void addRole(UserRole role) {
        roles.add(role);
    }

    public void removeRole(UserRole role) {
        roles.remove(role);
    }

    public Collection getRoles() {
        return new ArrayList<UserRole>(roles);
    }

    public String toString() {
        return username;
    }

    private static String hash(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

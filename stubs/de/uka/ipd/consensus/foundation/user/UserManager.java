/* Stand-in for the foundation library's UserManager (see README: stubs/). */
package de.uka.ipd.consensus.foundation.user;

import de.uka.ipd.consensus.foundation.ConsensusFoundation;
import de.uka.ipd.consensus.foundation.schema.User;
import de.uka.ipd.consensus.impl.UserImpl;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * Registers, logs on, changes and deletes the users kept in the store.
 */
public class UserManager {
    private static final UserRole ADMIN = new UserRole("admin");
    private static final UserRole SUPERADMIN = new UserRole("superadmin");

    private final ConsensusFoundation foundation;

    public UserManager(ConsensusFoundation foundation) {
        this.foundation = foundation;
    }

    private Map<String, UserImpl> users() {
        return foundation.getStore().getUsers();
    }

    /** The stored user of that name, who must give the right password. */
    private UserImpl check(String username, String password) throws UserManagerException {
        UserImpl user = users().get(username);
        if (user == null || !user.checkPassword(password)) {
            throw new UserManagerException("Benutzername oder Passwort falsch");
        }
        return user;
    }

    public User login(String username, String password) throws UserManagerException {
        UserImpl user = check(username, password);
        user.setLoggedOn(true);
        return user;
    }

    public void logout(User user) {
        ((UserImpl) user).setLoggedOn(false);
    }

    /** Creates a user; the one named superadmin in the settings gets the roles admin and superadmin. */
    public synchronized User createUser(String username, String password, Map properties) throws UserManagerException {
        if (username == null || username.length() == 0) {
            throw new UserManagerException("Benutzername fehlt");
        }
        if (users().containsKey(username)) {
            throw new UserManagerException("Benutzername " + username + " ist vergeben");
        }
        UserImpl user = new UserImpl(username, password);
        user.setDetails(properties);
        if (username.equals(foundation.getSuperadmin())) {
            user.addRole(ADMIN);
            user.addRole(SUPERADMIN);
        }
        users().put(username, user);
        return user;
    }

    public void changeUser(User user, String oldPassword, String newPassword, Map properties) throws UserManagerException {
        UserImpl stored = check(user.getUsername(), oldPassword);
        if (newPassword != null && newPassword.length() > 0) stored.setPassword(newPassword);
        stored.setDetails(properties);
    }

    public void deleteUser(User user, String password) throws UserManagerException {
        users().remove(check(user.getUsername(), password).getUsername());
    }

    public User getUserByUsername(String username) {
        return users().get(username);
    }

    public UserRole findRole(String rolename) {
        for (Object role : getRoles()) {
            if (((UserRole) role).getRolename().equals(rolename)) return (UserRole) role;
        }
        return null;
    }

    public Collection getRoles() {
        return Arrays.asList(ADMIN, SUPERADMIN);
    }
}

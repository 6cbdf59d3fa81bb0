// Stand-in for the app server's database (not served): the users, kept in memory while the server runs.
package stub.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The server's state. Callers hold the store's lock (ServerStub answers one request at a time).
 */
class Store {

    /**
     * A registered user: the mobile signs in with the password; uid names the user in every other
     * request; ticket is the credential handed out at the last sign-in.
     */
    static class User {
        final String uid;
        final String mobile;
        String password;
        String ticket;

        User(String uid, String mobile, String password) {
            this.uid = uid;
            this.mobile = mobile;
            this.password = password;
        }
    }

    private final Map<String, User> usersByMobile = new HashMap<>();
    private int nextUid = 10001;

    User userByMobile(String mobile) {
        return usersByMobile.get(mobile);
    }

    /**
     * Registers a new user under the next free uid, with a fresh ticket.
     */
    User addUser(String mobile, String password) {
        User user = new User(String.valueOf(nextUid++), mobile, password);
        usersByMobile.put(mobile, user);
        newTicket(user);
        return user;
    }

    /**
     * Gives the user a new ticket; the old one stops being theirs.
     */
    String newTicket(User user) {
        user.ticket = UUID.randomUUID().toString().replace("-", "");
        return user.ticket;
    }
}

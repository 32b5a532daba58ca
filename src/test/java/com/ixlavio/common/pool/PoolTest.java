/*
 * Drives TTConnectionPool through a test adaptor whose logins create in-memory Session objects: a
 * shared account with a limited number of connections, dedicated accounts with one session each,
 * reestablished and invalid sessions, handle timeout, a release racing the pool's cleanup, and
 * logouts after a failed pool build. Handles come from getConnection by component name and
 * optional system ID, and each test releases what it took so later tests find the connections
 * free. Adaptor keeps static state, the login allowance and the session list, which the
 * failed-login test resets and restores.
 */
package com.ixlavio.common.pool;

import static com.ixlavio.common.base.PropertiesTest.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixlavio.common.base.Options;
import com.ixlavio.common.errorhandling.TTCommonErrors;
import com.ixlavio.common.errorhandling.TTException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class PoolTest {

    /** A session of the tests' adaptor. */
    public static class Session {
        /**
         * The final fields record the login arguments; valid and loggedOut are volatile so a write
         * on one thread is seen by others that read them.
         */
        final String user, password, product, systemID;
        volatile boolean valid = true, loggedOut;

        Session(String aUser, String aPassword, String aProduct, String aSystemID) {
            user = aUser;
            password = aPassword;
            product = aProduct;
            systemID = aSystemID;
        }
    }

    /** The tests' adaptor: a login makes a Session, while the logins a test allows last. */
    public static class Adaptor implements ITTPooledConnectionAdaptor {
        /**
         * Post-decrement lets exactly loginsAllowed logins succeed: with 3, logins see 3, 2 and 1
         * and pass, and the fourth sees 0 and is refused.
         */
        static int loginsAllowed = Integer.MAX_VALUE;
        static final List<Session> sessions = new ArrayList<>();

        public Object login(String aUser, String aPassword, String aProduct, Options anOptions) throws TTException {
            if (loginsAllowed-- <= 0) {
                throw new TTException("login refused", TTCommonErrors.INVALID_ARGUMENT);
            }
            // The system ID the pool asked for reaches the session through the SystemID option,
            // which the asserts below compare.
            Session session = new Session(aUser, aPassword, aProduct, anOptions.get("SystemID").toString());
            sessions.add(session);
            return session;
        }

        public boolean isValid(Object aSession) {
            return ((Session) aSession).valid;
        }

        public void logout(Object aSession) {
            ((Session) aSession).loggedOut = true;
        }
    }

    private static Session session(TTConnectionHandle aHandle) throws TTException {
        return (Session) aHandle.getSessionObject();
    }

    @Test
    public void sharedAccountOpensMaxConnectionsAndReusesReleasedOnes() throws Exception {
        // Without a system ID the default one is used, so both handles come from the same shared
        // account; it gives two connections, and a third request while both are held fails.
        TTConnectionHandle first = TTConnectionPool.getConnection("ledger");
        TTConnectionHandle second = TTConnectionPool.getConnection("ledger", TTCPDefs.DEFAULT_SYSTEM_ID);
        Session one = session(first);
        assertEquals(Arrays.asList("clerk", "pw", "Ledger", "default"),
                Arrays.asList(one.user, one.password, one.product, one.systemID));
        assertNotSame(one, session(second));
        assertFails(TTPoolErrors.CONNECTION_RETRIEVE_FAILED, () -> TTConnectionPool.getConnection("ledger"));

        // Release makes the session reusable, so the next request gets the same Session, while the
        // released handle expires and any further use of it fails with HANDLE_EXPIRED.
        first.release();
        TTConnectionHandle third = TTConnectionPool.getConnection("ledger");
        assertSame(one, session(third));
        assertFails(TTPoolErrors.HANDLE_EXPIRED, () -> first.release());
        assertFails(TTPoolErrors.HANDLE_EXPIRED, () -> first.getSessionObject());
        second.release();
        third.release();
    }

    @Test
    public void dedicatedAccountsOpenOneSessionEach() throws Exception {
        TTConnectionHandle first = TTConnectionPool.getConnection("ledger", "branch");
        TTConnectionHandle second = TTConnectionPool.getConnection("ledger", "branch");
        // Each dedicated account logs in as its own user; the users are compared as a set because
        // which request gets which account is left open.
        assertEquals(new HashSet(Arrays.asList("ann", "bob")),
                new HashSet(Arrays.asList(session(first).user, session(second).user)));
        assertEquals("branch", session(first).systemID);
        assertFails(TTPoolErrors.CONNECTION_RETRIEVE_FAILED, () -> TTConnectionPool.getConnection("ledger", "branch"));
        first.release();
        second.release();
    }

    @Test
    public void reestablishAndInvalidSessionsLogInAgain() throws Exception {
        TTConnectionHandle first = TTConnectionPool.getConnection("ledger");
        TTConnectionHandle second = TTConnectionPool.getConnection("ledger");
        Session old = session(first);
        // reestablish logs the old session out and logs in again with the same account on the same
        // handle.
        first.reestablish();
        assertTrue(old.loggedOut);
        Session relogged = session(first);
        assertNotSame(old, relogged);
        assertFalse(relogged.loggedOut);
        assertEquals("clerk", relogged.user);
        first.release();
        TTConnectionHandle again = TTConnectionPool.getConnection("ledger");
        assertSame(relogged, session(again));

        // An invalid session is not handed out again: by the time the next request returns, it has
        // been logged out and a new session made.
        relogged.valid = false;
        again.release();
        TTConnectionHandle fresh = TTConnectionPool.getConnection("ledger");
        assertNotSame(relogged, session(fresh));
        assertTrue(relogged.loggedOut);
        fresh.release();
        second.release();
    }

    @Test
    public void heldHandleTimesOut() throws Exception {
        TTConnectionHandle held = TTConnectionPool.getConnection("ledger", "branch");
        boolean expired = false;
        // Polls every 100 ms for up to about six seconds until using the still-held handle fails
        // with HANDLE_EXPIRED.
        for (int i = 0; i < 60 && !expired; i++) {
            Thread.sleep(100);
            try {
                held.getSessionObject();
            } catch (TTException e) {
                expired = e.doesContain(TTPoolErrors.HANDLE_EXPIRED);
            }
        }
        assertTrue(expired);
        // Two successful requests on "branch" show the timed-out connection went back to the pool,
        // since only two dedicated accounts exist.
        TTConnectionPool.getConnection("ledger", "branch").release();
        TTConnectionPool.getConnection("ledger", "branch").release();
    }

    @Test
    public void releaseWhileTheCleanupHoldsThePoolDoesNotDeadlock() throws Exception {
        TTConnectionHandle held = TTConnectionPool.getConnection("ledger");
        // The release thread ignores a TTException from release.
        Thread release = new Thread(() -> { try { held.release(); } catch (TTException e) { } });
        Thread invalidate = new Thread(held::invalidate);
        // Holding the class lock keeps release waiting until it is BLOCKED; invalidate must then
        // finish within 500 ms while that lock is still held, so it cannot need it.
        synchronized (TTConnectionPool.class) {
            release.start();
            while (release.getState() != Thread.State.BLOCKED) {
                Thread.sleep(10);
            }
            invalidate.start();
            invalidate.join(500);
            assertFalse(invalidate.isAlive());
        }
        // Once the class lock is given up, release finishes and the pool hands out a connection
        // again.
        release.join();
        TTConnectionPool.getConnection("ledger").release();
    }

    @Test
    public void aFailedLoginLogsOutTheSessionsAlreadyMade() throws Exception {
        // Clearing first makes the count cover only this build; three logins pass and the fourth
        // is refused, so the constructor fails and must log out all three sessions already made;
        // the allowance is restored in finally.
        Adaptor.sessions.clear();
        Adaptor.loginsAllowed = 3;
        try {
            assertFails(TTCommonErrors.INVALID_ARGUMENT, () -> new TTComponentCXPool("ledger"));
        } finally {
            Adaptor.loginsAllowed = Integer.MAX_VALUE;
        }
        assertEquals(3, Adaptor.sessions.size());
        for (Session session : Adaptor.sessions) {
            assertTrue(session.loggedOut);
        }
    }

    @Test
    public void unknownComponentIsAnInvalidArgument() throws Exception {
        // A component name with no pool definition is an invalid argument.
        assertFails(TTCommonErrors.INVALID_ARGUMENT, () -> TTConnectionPool.getConnection("payroll"));
    }
}

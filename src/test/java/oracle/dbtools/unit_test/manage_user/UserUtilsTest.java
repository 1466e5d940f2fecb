/*
 * Checks user and admin management on one repository opened in a headless program. Both repository
 * roles are created up front, along with SCOTT, who has a schema, and ALICE, who has none. The
 * tests share that repository, and each puts back what it changes.
 */
package oracle.dbtools.unit_test.manage_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.util.Collections;

import oracle.dbtools.raptor.utils.TestConnections;
import oracle.dbtools.unit_test.UtTestSupport;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

public class UserUtilsTest {
	private static Connection repo;

	@BeforeClass
	public static void start() throws Exception {
		repo = UtTestSupport.openRepository("utroles");
		TestConnections.run("utroles", "create role UT_REPO_USER", "create role UT_REPO_ADMINISTRATOR",
				"create user scott password 'tiger'", "create schema scott authorization scott", "create user alice identified by a1");
	}

	@Test
	public void listsCreatedUsersOnceAndFollowsTheRepositoryUserRole() {
		// SCOTT is both a user and a schema owner, yet is listed only once.
		assertEquals(1, Collections.frequency(UserUtils.getNonUsers(repo), "SCOTT"));
		assertTrue(UserUtils.getNonUsers(repo).contains("ALICE"));
		assertFalse(UserUtils.getUsers(repo).contains("ALICE"));
		// Granting the user role moves ALICE from the non-users to the users; SCOTT, never
		// granted, stays a non-user.
		assertTrue(UserUtils.grantUser(repo, "alice", false));
		assertTrue(UserUtils.getUsers(repo).contains("ALICE"));
		assertFalse(UserUtils.getUsers(repo).contains("SCOTT"));
		assertFalse(UserUtils.getNonUsers(repo).contains("ALICE"));
		assertTrue(UserUtils.getNonUsers(repo).contains("SCOTT"));
		assertTrue(UserUtils.revokeUser(repo, "alice"));
		assertFalse(UserUtils.getUsers(repo).contains("ALICE"));
		assertTrue(UserUtils.getNonUsers(repo).contains("ALICE"));
	}

	@Test
	public void adminRightsNeedTheAdminOption() {
		assertEquals("HR", UserUtils.getUser(repo));
		assertTrue(UserUtils.basicPrivsCheck(repo));
		assertTrue(UserUtils.roleSelectCheck(repo));
		assertTrue(UserUtils.roleCountCheck(repo));
		// The empty name grants to the connected user HR, who then counts as an admin but not with
		// admin option; the grant with null and true adds that option.
		assertTrue(UserUtils.grantAdmin(repo, "", false));
		assertFalse(UserUtils.isAdminUser(repo, "HR", true));
		assertTrue(UserUtils.getAdmins(repo).contains("HR"));
		assertTrue(UserUtils.grantAdmin(repo, null, true));
		assertTrue(UserUtils.isAdminUser(repo, null, true));
		assertTrue(UserUtils.sessionHasAdminRole(repo));
		// After the revoke, HR is back among the non-admins.
		assertTrue(UserUtils.revokeAdmin(repo, "HR"));
		assertFalse(UserUtils.isAdminUser(repo, "HR", true));
		assertTrue(UserUtils.getNonAdmins(repo).contains("HR"));
	}

	@Test
	public void withoutADisplayNoPrivilegedFixIsRun() throws Exception {
		// Runs only headless, where no dialog can ask for the SYS password.
		Assume.assumeTrue(GraphicsEnvironment.isHeadless());
		// With one role dropped the count check fails, and without a display ensureRolesSetup
		// returns false.
		TestConnections.run("utroles", "drop role UT_REPO_ADMINISTRATOR");
		try {
			assertFalse(UserUtils.roleCountCheck(repo));
			assertFalse(UserUtils.ensureRolesSetup(repo, "utroles"));
		} finally {
			// Recreated in finally so the other tests on this shared repository still find both
			// roles.
			TestConnections.run("utroles", "create role UT_REPO_ADMINISTRATOR");
		}
	}
}

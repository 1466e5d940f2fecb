/*
 * Tests the model's object sets on a 10g storage design: a role set's naming, lookups, listener
 * events and sorting, a set of sub-view placeholders, and how a multi-shaped object tracks its top
 * view. JUnit makes a new instance for each test, so each test gets a fresh model and design.
 */
package oracle.dbtools.crest.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import oracle.dbtools.crest.model.design.DesignObject;
import oracle.dbtools.crest.model.design.storage.RDBMSSite;
import oracle.dbtools.crest.model.design.storage.RDBMSType;
import oracle.dbtools.crest.model.design.storage.oracle.RoleSetOracle;
import oracle.dbtools.crest.model.design.storage.oracle.v10g.StorageDesignOraclev10g;
import oracle.dbtools.crest.model.placeholder.DesignPartViewPlaceHolder;
import oracle.dbtools.crest.swingui.DesignPartView;
import oracle.dbtools.crest.swingui.TopView;

public class ModelObjectSetTest {

	private final Model model = new Model();

	private final StorageDesignOraclev10g design = new StorageDesignOraclev10g(model.getDesign(),
			new RDBMSSite("site", RDBMSType.ORACLE10G));

	/**
	 * Reads each element's name after casting it to ModelObject, so an iterator over anything else
	 * throws ClassCastException.
	 */
	private static List<String> names(Iterator iterator) {
		List<String> names = new ArrayList<String>();
		while (iterator.hasNext())
			names.add(((ModelObject) iterator.next()).getName());
		return names;
	}

	@Test
	public void namesFindsTellsAndSorts() {
		RoleSetOracle roles = design.getRoleSet();
		final List<String> events = new ArrayList<String>();
		// Records each event as type:childIndex. The renames and the sort add no entries, so only
		// the three creations and the removal appear in the final list.
		roles.addSetListener(new ModelObjectSetListener() {
			public void changed(ModelObjectSet set, ModelObjectSetEvent ev) {
				events.add(ev.getType() + ":" + ev.childIndex);
			}
		});

		DesignObject first = roles.createRole();
		DesignObject second = roles.createRole();
		assertEquals("Role_1", first.getName());
		assertEquals("Role_2", second.getName());
		assertTrue(second.setName("Clerk"));
		// Names are unique regardless of case, so CLERK is refused and the first role keeps
		// Role_1. The lookup below also ignores surrounding blanks.
		assertFalse(first.setName("CLERK"));
		assertSame(second, roles.getByName(" clerk "));
		assertSame(first, roles.getObjectByID(first.getObjectID()));
		DesignObject third = roles.createRole();
		third.setName("Admin");
		assertEquals("[Role_1, Clerk, Admin]", names(roles.iterator()).toString());

		roles.sortByName();
		assertEquals("[Admin, Clerk, Role_1]", names(roles.iterator()).toString());
		assertEquals("[Admin, Clerk, Role_1]", names(roles.getElementsList().iterator()).toString());

		second.remove();
		assertNull(roles.getByName("Clerk"));
		// The creations log type 1 at indices 0, 1 and 2. The removal logs type 0 at index 1,
		// which is Clerk's place after sorting to [Admin, Clerk, Role_1].
		assertEquals("[1:0, 1:1, 1:2, 0:1]", events.toString());
	}

	@Test
	public void subViewSetIteratesInNameOrderAfterSort() {
		SubViewObjectSet subViews = new SubViewObjectSet(design, "subviews");
		DesignPartView b = new DesignPartView("b");
		DesignPartView a = new DesignPartView("a");
		subViews.add(new DesignPartViewPlaceHolder(design, b));
		subViews.add(new DesignPartViewPlaceHolder(design, a));

		subViews.sort();

		assertEquals("[a, b]", names(subViews.iterator()).toString());
		// Sub-views are also found by name regardless of case.
		assertSame(a, subViews.getSubViewByName("A"));
		assertSame(b, subViews.getSubViewByID(b.getDPVId()));
	}

	@Test
	public void topViewIsFoundAfterLookupsInOtherViews() {
		MultiShapedDesignObject object = new MultiShapedDesignObject(design) {
		};
		DesignPartView subView = new DesignPartView("sub");
		assertFalse(object.hasRepresentationInDPV(design.getMainView()));
		TopView view = new TopView(subView);
		object.addTopView(view);

		assertSame(view, object.getTopView());
		assertEquals(1, object.getAffectedDPVs().size());
		assertEquals(0, object.getViewNumber(view));

		object.removeTopView(view);
		assertNull(object.getTopView());
		assertTrue(object.getAffectedDPVs().isEmpty());
	}
}

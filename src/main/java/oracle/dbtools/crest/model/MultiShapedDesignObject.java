/*
 * Tracks the top views that show one design object, grouped into one collection per design part
 * view and held in allViews. Collections enter allViews when their first view is added and leave
 * it once emptied, so a registered collection is never left empty by removal. Adding and removing
 * go through getViewsForDPV, register or drop the view as an object listener and renumber every
 * view to its position within its collection. In the design part's main view the last view is kept
 * unless removal is forced.
 */
package oracle.dbtools.crest.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import oracle.dbtools.crest.model.design.DesignObject;
import oracle.dbtools.crest.model.design.DesignPart;
import oracle.dbtools.crest.swingui.DesignPartView;
import oracle.dbtools.crest.swingui.TopView;

/**
 * Design object that can be represented by several top views, grouped per
 * design part view.
 */

public abstract class MultiShapedDesignObject extends DesignObject {
	/**
	 * Holds TopViewCollection entries, one per design part view when filled through addTopView.
	 */
	protected Collection allViews = new ArrayList();

	public MultiShapedDesignObject( DesignPart part) {
		super(part);
	}


	/**
	 * Adds rather than replaces: earlier views stay.
	 */
	public void setTopView(TopView tview){
		addTopView(tview);
	}
	
	/**
	 * A view already in the collection is ignored. A collection that getViewsForDPV created on a
	 * miss is empty, which is how it gets registered here.
	 */
	public void addTopView(TopView tview){
		TopViewCollection tvc = getViewsForDPV(tview.getDesignPartView());
		if(tvc.contains(tview)==false){
			if(tvc.isEmpty())
				allViews.add(tvc);
			tvc.add(tview);
			resetViewNumbers();
			addObjectListener(tview);
		}
	}
	
	/**
	 * In the main view the last view is kept unless forceDelete is set; it stays in the collection
	 * and keeps listening, and its cell view is detached only when isAlwaysVisibleInMainView
	 * returns false.
	 */
	public void removeTopView(TopView tview, boolean forceDelete){
		DesignPartView dpv = tview.getDesignPartView();
		TopViewCollection tvc = getViewsForDPV(dpv);
		if(dpv == getDesignPart().getMainView()){ 
			// we are deleting a view, this operation is allowed only in main model, if this is the last one...
			if(tvc.size() > 1 || forceDelete){
				tvc.remove(tview);
				tview.setCellView(null);
				removeObjectListener(tview);
				resetViewNumbers();
			}
			// if the model has no obligatory main model, than we can always remove the cellView by force
			if(!isAlwaysVisibleInMainView())
				tview.setCellView(null);
		}else{
		 // in models representation's views in child model are always removable
			tvc.remove(tview);
			tview.setCellView(null);
			removeObjectListener(tview);
			resetViewNumbers();
		}
	
		// An emptied collection is dropped rather than kept.
		if(tvc.size()==0)
			allViews.remove(tvc);
	}
	

	public void removeTopView(TopView tview){
		removeTopView(tview, false);
	}

	public TopView getTopView(){
		// Looks only at the first collection; collections are never kept empty.
		if(allViews.isEmpty())
			return null;
		TopViewCollection tvc = (TopViewCollection)allViews.iterator().next();
		if(tvc.isEmpty())
			return null;

		return (TopView)tvc.iterator().next();
	}

	/**
	 * Matches the view ID ignoring case first; only if none matches is viewNumber used as a
	 * position, so viewNumber 2 picks the third view, which is also given that number. A null ID
	 * gives null without trying the position.
	 */
	public TopView getTopViewByID(DesignPartView searchDPV, String viewID, int viewNumber){
		if(viewID==null)
			return null;
		Collection tvc = getAllViews(searchDPV);
		for (Iterator viewsIter = tvc.iterator(); viewsIter.hasNext();) {
			TopView currTView = (TopView) viewsIter.next();
			if(viewID.equalsIgnoreCase(currTView.getViewID()))
				return currTView;
		}
		// fall back to the view number if no view has the given id
		int i = 0;
		for (Iterator viewsIter = tvc.iterator(); viewsIter.hasNext();) {
			TopView currTView = (TopView) viewsIter.next();
			if(viewNumber==i){
				currTView.setViewNumber(viewNumber);
				return currTView;
			}
			i++;
		}
		return null;
	}

	public TopView getTopViewByGeneratorID(DesignPartView searchDPV, String generatorID){
		if(generatorID==null)
			return null;
		Collection tvc = getAllViews(searchDPV);
		for (Iterator viewsIter = tvc.iterator(); viewsIter.hasNext();) {
			TopView currTView = (TopView) viewsIter.next();
			if(generatorID.equalsIgnoreCase(currTView.getGeneratorID()))
				return currTView;
		}
		return null;
	}

	/**
	 * Position by identity: -100 means the view's design part view has no views here, -1 that the
	 * view is not among them.
	 */
	public int getViewNumber(TopView tview){
		TopViewCollection tvc = getViewsForDPV(tview.getDesignPartView());
		if(tvc.isEmpty())
			return -100;

		int i = 0;
		for (Iterator iterator = tvc.iterator(); iterator.hasNext();) {
			TopView current = (TopView) iterator.next();
			if(current == tview)
				return i;
			i++;
		}
		return -1;
	}

	/**
	 * Nothing happens if the view is absent or already at newPosition, which is applied after the
	 * view is taken out of the collection.
	 */
	public void moveViewToPosition(TopView tview, int newPosition){
		TopViewCollection tvc = getViewsForDPV(tview.getDesignPartView());
		int currentViewIndex = tvc.indexOf(tview);
		if(currentViewIndex>-1)
			if(currentViewIndex != newPosition)
				if(tvc.remove(tview)){
					tvc.add(newPosition, tview);
					resetViewNumbers();
				}
	}

	/**
	 * Every view for the design part view except the first, which counts as the primary one; empty
	 * when there are fewer than two.
	 */
	public Collection getViewSynonims(DesignPartView searchDPV){
		TopViewCollection tvc = getViewsForDPV(searchDPV);
		Collection result = new ArrayList();
		if(tvc.size()>1){
			Iterator iterator = tvc.iterator();
			iterator.next();
			while(iterator.hasNext())
				result.add(iterator.next());
		}
		return result;
	}

	/**
	 * Returns a new list, so callers may change it without touching the collection.
	 */
	public Collection getAllViews(DesignPartView searchDPV){
		Collection result = new ArrayList();
		TopViewCollection tvc = getViewsForDPV(searchDPV);
		if(tvc.size()>0)
				for (Iterator iter = tvc.iterator(); iter.hasNext();) {
					result.add(iter.next());
			}
		return result;
	}

	public void removeAllViews(){
	}

	/**
	 * First view in the same design part view other than referenceView, compared by identity; null
	 * if it is the only one.
	 */
	public TopView getAnotherView(TopView referenceView){
		TopViewCollection tvc = getViewsForDPV(referenceView.getDesignPartView());
		for (Iterator iterator = tvc.iterator(); iterator.hasNext();) {
			TopView current = (TopView) iterator.next();
			if(current!=referenceView)
				return current;
		}
		return null;
	}

	public void removeViewSynonim(TopView synonim){
		removeTopView(synonim);
	}

	/**
	 * Each view's number comes from a fresh scan of its collection by getViewNumber, so the cost
	 * grows with the square of the views per collection.
	 */
	public void resetViewNumbers() {
		for(Iterator iter = allViews.iterator(); iter.hasNext(); ){
			TopViewCollection currentViews = (TopViewCollection)iter.next();
			for(Iterator iterator = currentViews.iterator(); iterator.hasNext(); ){
				TopView view = (TopView)iterator.next();
				view.setViewNumber(getViewNumber(view));
			}
		}
	}

	public int getTopViewsCount(){
		int result = 0;
		for (Iterator iter = allViews.iterator(); iter.hasNext();) {
			TopViewCollection tvc = (TopViewCollection) iter.next();
			result += tvc.size();
		}
		return result;
	}

	/**
	 * Unlike getViewsForDPV, this and getFirstViewForDPV look up without creating anything and
	 * give 0 or null on a miss.
	 */
	public int getViewsCountForDPV(DesignPartView dpv){
		for (Iterator iter = allViews.iterator(); iter.hasNext();) {
			TopViewCollection tvc = (TopViewCollection) iter.next();
			if(tvc.getDPV() == dpv)
				return tvc.size();
		}
		return 0;
	}

	public TopView getFirstViewForDPV(DesignPartView dpv){
		for (Iterator iter = allViews.iterator(); iter.hasNext();) {
			TopViewCollection tvc = (TopViewCollection) iter.next();
			if(tvc.getDPV() == dpv)
				if(tvc.size()>0)
					return (TopView)tvc.get(0);
				else
					return null;
		}
		return null;
	}

	/**
	 * Matching is by identity. A miss gives a new empty collection, which addTopView registers.
	 */
	public TopViewCollection getViewsForDPV(DesignPartView dpv){
		for (Iterator iter = allViews.iterator(); iter.hasNext();) {
			TopViewCollection tvc = (TopViewCollection) iter.next();
			if(tvc.getDPV() == dpv){
				return tvc;
			}
		}
		TopViewCollection result = new TopViewCollection();
		result.setDPV(dpv);
		return result;
	}

	/**
	 * Set of design part views that hold views, leaving out a null one.
	 */
	public Collection getAffectedDPVs(){
		Collection result = new HashSet();
		for (Iterator iterator = allViews.iterator(); iterator.hasNext();) {
			TopViewCollection tvc = (TopViewCollection) iterator.next();
			if(tvc.dpv != null)
				result.add(tvc.dpv);
		}
		return result;
	}

	public boolean hasRepresentationInDPV(DesignPartView forDPV){
		return getViewsForDPV(forDPV).size()>0;
	}

	/**
	 * Subclasses return false to let the last main view lose its cell view on removal.
	 */
	public boolean isAlwaysVisibleInMainView(){
		return true;
	}


	/**
	 * Visible when any main-view top view still has a cell view.
	 */
	public boolean isVisibleInMainView(){
		for (Iterator iterator = getViewsForDPV(getDesignPart().getMainView()).iterator(); iterator.hasNext();) {
			TopView current = (TopView) iterator.next();
			if(current.getCellView() != null)
				return true;
		}
		return false;
	}


	public List getAllViewsWithCellViews(){
		List result = new ArrayList();
		for (Iterator iterator = allViews.iterator(); iterator.hasNext();) {
			TopViewCollection current = (TopViewCollection) iterator.next();
			for (Iterator iterCurrent = current.iterator(); iterCurrent.hasNext();) {
				TopView currCurr = (TopView) iterCurrent.next();
				if(currCurr.getCellView() != null)
					result.add(currCurr);
			}
		}
		return result;
	}

	public List getAllTopViews(){
		List result = new ArrayList();
		for (Iterator iterator = allViews.iterator(); iterator.hasNext();) {
			TopViewCollection current = (TopViewCollection) iterator.next();
			for (Iterator iterCurrent = current.iterator(); iterCurrent.hasNext();) {
				TopView currCurr = (TopView) iterCurrent.next();
				result.add(currCurr);
			}
		}
		return result;
	}

	/**
	 * Runs the superclass removal first, then cuts each collection from its design part view and
	 * empties it, leaving no views.
	 */
	public void remove(){
		super.remove();
		for (Iterator iterator = allViews.iterator(); iterator.hasNext();) {
			TopViewCollection current = (TopViewCollection) iterator.next();
			current.dpv = null;
			current.clear();
		}
		allViews.clear();
	}



}

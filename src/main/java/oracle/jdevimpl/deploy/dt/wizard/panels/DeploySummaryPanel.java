/*
 * Shows the deploy wizard's finish page, where a deploy command is summarised as a tree under a
 * descriptive label. Each time the page is entered, it reads the DeployCommand, Context and
 * ToolkitContext from the traversable context. It asks each DeployCommandSummaryBuilder toolkit
 * built for that command for one summary node. It then installs a new tree model whose root serves
 * those nodes and expands the tree. A not-READY command adds a leading incomplete-information
 * node, and a single no-summary node stands in when nothing else was produced.
 */
package oracle.jdevimpl.deploy.dt.wizard.panels;

import java.awt.BorderLayout;

import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import oracle.ide.Context;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Assert;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.FinishPanel;
import oracle.jdeveloper.deploy.cmd.DeployCommand;
import oracle.jdeveloper.deploy.dt.wizard.spi.DeployCommandSummaryBuilder;
import oracle.jdeveloper.deploy.tk.ToolkitBuildException;
import oracle.jdeveloper.deploy.tk.ToolkitBuilder;
import oracle.jdeveloper.deploy.tk.ToolkitRegistry;
import oracle.jdeveloper.deploy.tk.spi.ToolkitContext;
import oracle.jdevimpl.deploy.dt.wizard.res.Bundle;

public class DeploySummaryPanel extends FinishPanel {
    
    /**
     * Label shown above the tree; its text comes from the resource bundle.
     */
    final JLabel summaryLabel_;
    /**
     * The same tree instance is kept for the panel's life, and only its model is replaced on each
     * entry.
     */
    final JTree summaryTree_;
    
    public DeploySummaryPanel() {
        super();
        
        summaryLabel_ = new JLabel();
        summaryTree_ = createSummaryTree("");
        
        ((JPanel)getFinishComponent()).add(summaryLabel_, BorderLayout.NORTH);
        ResourceUtils.resLabel(summaryLabel_, summaryTree_, _s("DEPLOY_SUMMARY_DESCRIPTION"));

        summaryTree_.setShowsRootHandles(true);
        DefaultTreeCellRenderer cellRenderer = new DefaultTreeCellRenderer();
        // Clearing all three icons makes every node render as text alone.
        cellRenderer.setOpenIcon(null);
        cellRenderer.setClosedIcon(null);
        cellRenderer.setLeafIcon(null);
        summaryTree_.setCellRenderer(cellRenderer);
        
        setHelpID("f1_deploysummary_html");
    }
    
    @Override
    public void onEntry(TraversableContext tc) {
        super.onEntry(tc);
        // The model must be installed before expandTree, which reads the current model's root.
        createSummary(tc);
        expandTree();
    }
    
    protected void createSummary(TraversableContext tc) {
        DeployCommand dc = (DeployCommand)tc.get(DeployCommand.class);
        Context ctx = (Context)tc.get(Context.class);
        
        final ArrayList<TreeNode> summaryNodes = new ArrayList<TreeNode>();
        
        if (dc != null) {
            // The incomplete-information node is added first but does not stop the builders from
            // also contributing their nodes.
            if (dc.getStatus() != DeployCommand.Status.READY) {
                summaryNodes.add(createIncompleteInformationNode());
            }
            
            ToolkitContext tkContext = (ToolkitContext)tc.get(ToolkitContext.class);
            // A ToolkitContext is required whenever a command is present, because the builders are
            // obtained from its main registry.
            assert tkContext != null;
            ToolkitRegistry tkReg = tkContext.getMainToolkitRegistry();
            try {
                ToolkitBuilder tkBuilder =
                    tkReg.getBuilder(dc, ctx, DeployCommandSummaryBuilder.class);
                DeployCommandSummaryBuilder[] builders =
                    tkBuilder.narrowBuildToolkits(new DeployCommandSummaryBuilder[0]);
                for (DeployCommandSummaryBuilder sb : builders) {
                    summaryNodes.add(sb.buildSummary(dc, tc));
                }
            } catch (ToolkitBuildException e) {
                // A build failure is only printed, so the page still shows whatever nodes were
                // gathered, or the no-summary node if there are none.
                Assert.printStackTrace(e);
            }
        }
        
        // Keeps the root from being childless, so the page never shows an empty tree.
        if (summaryNodes.size() == 0) {
            summaryNodes.add(createNoSummaryNode());
        }
        
        // Root node whose children are served directly from summaryNodes
        TreeNode root = new DefaultMutableTreeNode("Root") {
            // The root reports its children from summaryNodes rather than through add, so the
            // summary nodes' own parent links are left untouched.
            public boolean isLeaf() { return false; };
            public int getChildCount() { return summaryNodes.size(); };
            public TreeNode getChildAt(int index) { return summaryNodes.get(index); }
            public int getIndex(TreeNode aChild) { return summaryNodes.indexOf(aChild); };
        };
        summaryTree_.setModel(new DefaultTreeModel(root));
    }

    private TreeNode createNoSummaryNode() {
        return new DefaultMutableTreeNode(_s("DEPLOY_SUMMARY_NO_SUMMARY_AVAILABLE_ERROR"));
    }
    
    private TreeNode createIncompleteInformationNode() {
        DefaultMutableTreeNode node =
            new DefaultMutableTreeNode(_s("DEPLOY_SUMMARY_INCOMPLETE_INFO_ERROR"));
        // The hint becomes the single child of the incomplete-information node, so it appears
        // beneath the error once that node is expanded.
        DefaultMutableTreeNode node2 = new DefaultMutableTreeNode(_s("DEPLOY_SUMMARY_INCOMPLETE_INFO_HINT"));
        node.add(node2);
        return node;
    }
    
    private String _s(String key) {
        return Bundle.get(key);
    }
    
    private void expandTree() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)summaryTree_.getModel().getRoot();
        // Rows are expanded from the highest index down, so the rows an expansion inserts fall
        // after every row still to be expanded and do not shift their numbers.
        for (int i = root.getChildCount() - 1 ; i >= 0 ; i--) {
            summaryTree_.expandRow(i);
        }
    }
}

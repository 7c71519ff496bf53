package nordeRa;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The history of the regions shown: a new row goes under the selected one, and selecting a row shows its region again.
 */
public class HistoryTree extends JScrollPane
{
	private static final long serialVersionUID = 1L;
	private DefaultTreeModel model = new DefaultTreeModel(null);
	private JTree tree = new JTree(model);

	/**
	 * @param mandel the view whose regions are kept
	 */
	public HistoryTree(final Mandelbrot mandel){
		setViewportView(tree);
		tree.addTreeSelectionListener(new TreeSelectionListener(){
			public void valueChanged(TreeSelectionEvent e){
				MandelbrotSet m = selected();
				// Selecting the row of the region already shown does nothing.
				if(m != null && m != mandel.getMandelbrotSet()){
					mandel.setMandelbrotSet(m);
				}
			}
		});
	}

	private MandelbrotSet selected(){
		TreePath p = tree.getSelectionPath();
		return p == null ? null : (MandelbrotSet)((DefaultMutableTreeNode)p.getLastPathComponent()).getUserObject();
	}

	/**
	 * @param m region shown; a new row under the selected row unless it is that row's region
	 */
	public void addRow(MandelbrotSet m){
		// Going back to a row shows its region again, and that region then comes back here;
		// returning keeps it from being added as a copy under its own row.
		if(m == selected()){
			return;
		}
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(m);
		TreePath p = tree.getSelectionPath();
		// While the tree is still empty, both the model root and the parent are null, so the first
		// region becomes the root.
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode)(p == null ? model.getRoot() : p.getLastPathComponent());
		if(parent == null){
			model.setRoot(node);
		}else{
			model.insertNodeInto(node, parent, parent.getChildCount());
		}
		// The new row is selected, so the next region goes under it.
		p = new TreePath(node.getPath());
		tree.setSelectionPath(p);
		tree.scrollPathToVisible(p);
	}
}

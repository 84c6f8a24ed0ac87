/*
 * Shows folders, and existing files whose name ends in .pmi in any case.
 */
package pmi.view;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class PMIFileFilter extends FileFilter {
	public boolean accept(File file) {
		return file.isDirectory() || file.exists() && file.getName().toLowerCase().endsWith(".pmi");
	}
	public String getDescription() {
		return "PMI-Programmtext";
	}
}

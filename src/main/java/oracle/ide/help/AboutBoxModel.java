/*
 * Holds the About box's texts as plain properties; each is null until its setter runs, and the
 * setters accept any value, null included, without checks.
 */
package oracle.ide.help;

import javax.swing.Icon;

/**
 * What the About box shows: product name, version, build, copyright and images.
 */
public class AboutBoxModel
{
  private String _productName;
  private String _copyrightMessage;
  private String _versionString;
  private String _buildString;
  private String _dialogTitle;
  private String _productVersion;

  /**
   * Always returns null here, as does getHeaderImage; a subclass can override both to supply
   * images.
   */
  public Icon getBannerImage()
  {
    return null;
  }

  public Icon getHeaderImage()
  {
    return null;
  }

  public String getProductName() { return _productName; }

  public void setProductName(String productName) { _productName = productName; }

  public String getCopyrightMessage() { return _copyrightMessage; }

  public void setCopyrightMessage(String copyrightMessage) { _copyrightMessage = copyrightMessage; }

  public String getVersionString() { return _versionString; }

  public void setVersionString(String versionString) { _versionString = versionString; }

  public String getBuildString() { return _buildString; }

  public void setBuildString(String buildString) { _buildString = buildString; }

  public String getDialogTitle() { return _dialogTitle; }

  public void setDialogTitle(String dialogTitle) { _dialogTitle = dialogTitle; }

  public String getProductVersion() { return _productVersion; }

  public void setProductVersion(String productVersion) { _productVersion = productVersion; }
}

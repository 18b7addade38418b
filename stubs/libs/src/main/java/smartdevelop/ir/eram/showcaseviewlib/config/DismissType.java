// Stands in for smartdevelop.ir.eram.showcaseviewlib.config.DismissType (ShowcaseView guide
// library, not served by the registry): how GuideView is closed; outside = a tap outside its
// message box.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
  outside
}

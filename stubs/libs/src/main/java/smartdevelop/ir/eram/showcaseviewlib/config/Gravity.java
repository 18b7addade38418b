// Stands in for smartdevelop.ir.eram.showcaseviewlib.config.Gravity (ShowcaseView guide library,
// not served by the registry): where GuideView puts its message box; center = centred on the
// target.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
  center
}

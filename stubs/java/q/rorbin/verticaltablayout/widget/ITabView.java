// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), written for this app: the tab description types a TabAdapter hands out.
package q.rorbin.verticaltablayout.widget;

public interface ITabView {
    /**
     * Empty here, while the library's TabBadge and TabIcon have builders for badge text, colours
     * and icon resources.
     */
    class TabBadge {
    }

    class TabIcon {
    }

    class TabTitle {
        public final String content;
        public final int colorSelected, colorNormal, textSize;

        TabTitle(Builder b) {
            content = b.content;
            colorSelected = b.colorSelected;
            colorNormal = b.colorNormal;
            textSize = b.textSize;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xffff4081, colorNormal = 0xff757575, textSize = 16;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(int sizeSp) {
                this.textSize = sizeSp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}

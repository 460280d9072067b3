/*
 * Holds a text string together with a list of LinkInfo ranges. Getters and setters read and write
 * the public fields directly, with no copying or validation.
 */
package widget.expandable;

import com.brimetor.art.base.widgets.expandable.LinkType;

import java.util.List;

@SuppressWarnings("unused")
public class ExpandableText {

    public String getText() {
        return text;
    }

    public List<LinkInfo> getLinks() {
        return links;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLinks(List<LinkInfo> links) {
        this.links = links;
    }

    /**
     * One link range with its LinkType. start and end are stored as given and are not checked
     * against the text here.
     */
    public static class LinkInfo {

        public int start;
        public int end;
        public String label;
        public String description;
        public String url;
        public LinkType linkType;

        /**
         * Label-and-description form; url stays null.
         */
        public LinkInfo(int start, int end, String label, String description, LinkType linkType) {
            this.start = start;
            this.end = end;
            this.label = label;
            this.description = description;
            this.linkType = linkType;
        }

        /**
         * URL form; label and description stay null.
         */
        public LinkInfo(int start, int end, String url, LinkType linkType) {
            this.start = start;
            this.end = end;
            this.url = url;
            this.linkType = linkType;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public String getUrl() {
            return url;
        }

        public String getLabel() {
            return label;
        }

        public String getDescription() {
            return description;
        }

        public LinkType getLinkType() {
            return linkType;
        }
    }

    public String text;

    /**
     * Stays null until setLinks is called.
     */
    public List<LinkInfo> links;

}

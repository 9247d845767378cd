/*
 * Immutable layout ids for a Section, made only through the Builder. build insists on an item
 * layout, while a header or footer id left unset stays null, which Section treats as meaning that
 * row is absent.
 */
package com.common.component.sectionedrecyclerviewadapter;

/**
 * Layouts of a Section: its item rows, and optionally a header and a footer.
 */
public class SectionParameters {
    /**
     * Integer rather than int, so that null can mean the id was never set.
     */
    public final Integer itemResourceId;
    public final Integer headerResourceId;
    public final Integer footerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
        this.footerResourceId = builder.footerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Integer itemResourceId;
        private Integer headerResourceId;
        private Integer footerResourceId;

        private Builder() {
        }

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        /**
         * Optional: when this is not called, the header id stays null and the section has no
         * header row.
         */
        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public Builder footerResourceId(int footerResourceId) {
            this.footerResourceId = footerResourceId;
            return this;
        }

        public SectionParameters build() {
            // Rows cannot be inflated without an item layout, so build fails early instead of
            // later.
            if (itemResourceId == null) {
                throw new IllegalArgumentException("itemResourceId is required");
            }
            return new SectionParameters(this);
        }
    }
}

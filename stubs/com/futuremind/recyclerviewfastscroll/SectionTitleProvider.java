// Stand-in for com.futuremind.recyclerviewfastscroll.SectionTitleProvider (futuremind fastscroll,
// not served by any registry): an adapter that names the section of a position.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {

    String getSectionTitle(int position);
}

/*
 * View contract that receives one content string to render.
 */
package de.miritra.meadowlark.ui.views;

public interface LicensesView extends BaseView{
    void renderContent(String content);
}

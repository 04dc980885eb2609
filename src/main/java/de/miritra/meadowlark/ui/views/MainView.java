/*
 * View contract that displays a ConnectionRepository.ConnectionState value.
 */
package de.miritra.meadowlark.ui.views;

import de.miritra.meadowlark.domain.repository.interfaces.ConnectionRepository;

public interface MainView extends BaseView {
    void setConnectionState(ConnectionRepository.ConnectionState connectionState);
}

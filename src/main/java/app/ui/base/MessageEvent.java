package app.ui.base;

/**
 * Empty event type that BaseFragment's EventBus subscriber method receives.
 */
public class MessageEvent {
}

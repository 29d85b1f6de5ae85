package unnamed;

/**
 * Stand-in for the material-dialogs library's DialogAction (the served 0.9.x is built on the
 * pre-AndroidX support library): the dialog's buttons.
 */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}

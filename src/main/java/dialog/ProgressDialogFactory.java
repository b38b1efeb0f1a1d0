package dialog;

/**
 * The loading dialog factory under the name AppNavigator uses.
 */
public class ProgressDialogFactory extends LoadingDialogFactory {
}

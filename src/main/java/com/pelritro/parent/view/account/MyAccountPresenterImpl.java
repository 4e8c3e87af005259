package com.pelritro.parent.view.account;

import com.pelritro.parent.model.api.APIHandler;
import com.pelritro.parent.model.api.Result;

/**
 * Relies on the shared APIHandler holding a logged-in user, because the constructor and
 * submitChangeDetails read api.loginUserResp.user.
 */
public class MyAccountPresenterImpl implements MyAccountPresenter{

    private APIHandler api;
    private MyAccountView view;

    public MyAccountPresenterImpl(MyAccountView v){
        super();
        api = APIHandler.getSingletonInstance();
        // The view is called back during construction, so its inputs must already be set up.
        view = v;

        // Display the logged in user details on the fragment
        view.displayInitialDetails(api.loginUserResp.user);
    }

    public void submitChangeDetails(String name, String email){
        // Set the name
        if(name.isEmpty()){
            // An empty field keeps the stored value. For example, an empty name with a new email
            // sends the current name and the new email.
            name = api.loginUserResp.user.name;
        }
        // Set the email address
        if(email.isEmpty()){
            email = api.loginUserResp.user.emailAddress;
        }

        // Show loading, then submit the updated details to the API
        view.showLoadingChangeDetails();

        // Get the response from the server
        final String finalName = name;
        // These final copies exist because name and email are reassigned above, and the anonymous
        // listener can only capture effectively final locals.
        final String finalEmail = email;
        // The listener is set before the request is sent, so the response always has a handler.
        api.setResultListener(new APIHandler.ResultInterface() {
            @Override
            public void responseData(Result r) {
                // Hide loading
                view.hideLoadingChangeDetails();

                // Show success or error dialog depending on result
                if(r.success){
                    view.showSuccess();
                }
                else{
                    view.showError(r.description);
                }
            }
        });
        api.updateUserDetails(finalName, finalEmail);
    }

    /**
     * confirmPassword is never sent; it is only compared, case-sensitively, with newPassword.
     */
    public void submitChangePassword(String currentPassword, String newPassword, String confirmPassword){
        // Ensure passwords match
        if(confirmPassword.equals(newPassword)){

            // Show loading then submit password change to the API
            view.showLoadingChangePassword();

            // Get the response from the server
            api.setResultListener(new APIHandler.ResultInterface() {
                @Override
                public void responseData(Result r) {
                    // Hide loading
                    view.hideLoadingChangePassword();

                    // Show success or error dialog depending on result
                    if(r.success){
                        view.showSuccess();
                    }
                    else{
                        view.showError(r.description);
                    }

                }
            });
            api.updatePassword(currentPassword, newPassword);
        }
        else{
            // On a mismatch no loading state is shown and no request is made.
            view.showError("Passwords don't match, please check your details and try again");
        }
    }
}

package com.pelridor.mahartv.data.model.response;

/**
 * The edit_user_profile reply. No caller reads its content; success alone matters.
 */
public class ProfileEditModel {
}

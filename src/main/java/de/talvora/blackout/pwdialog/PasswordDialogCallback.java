/*
 * Reports how a password dialog ended: won or lost.
 */
package de.talvora.blackout.pwdialog;

public interface PasswordDialogCallback
{
    enum Result
    {
        lost,
        won;
    }

    void ended(Result result);
}

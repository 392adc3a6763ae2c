/*
 * Checks the login welcome: a new player is shown exactly the one welcome line, and with
 * showWelcomeMessage off, a later login is shown nothing.
 */
package com.lorronex.myfavoritemount;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.SinglePlayer;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class WelcomeMessageTest {
    @Test
    void loggingInShowsTheWelcomeUnlessTurnedOff() {
        SinglePlayer game = TestGame.start("Newcomer");
        assertEquals(List.of("Thanks for playing with My Favorite Mount! Equip a whistle in the mount slot and press M to summon your mount."),
                game.player.shownMessages.stream().map(Component::getString).toList());

        // Config.SHARED is one static holder that every test sees, so the flag is set back in
        // finally even when the assertion fails.
        Config.SHARED.showWelcomeMessage.set(false);
        try {
            assertEquals(List.of(), TestGame.start("Returning").player.shownMessages);
        } finally {
            Config.SHARED.showWelcomeMessage.set(true);
        }
    }
}

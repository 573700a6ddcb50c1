// Stand-in for RegisterEvent.
package net.neoforged.neoforge.registries;

public class RegisterEvent { }

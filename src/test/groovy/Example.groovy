/*
 * Prints the password that a default-built generator derives from the first command-line argument.
 */
import nl.peltavio.algorithmicpasswords.PasswordGenerator

println new PasswordGenerator.PasswordGeneratorBuilder().build().generatePassword(args[0])

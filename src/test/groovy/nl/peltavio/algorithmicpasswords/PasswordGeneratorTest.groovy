/*
 * Pins the exact passwords derived for fixed domains under default and changed builder settings,
 * and checks the exception type and message for refused domains and settings.
 */
package nl.peltavio.algorithmicpasswords

import static org.junit.Assert.assertEquals
import static org.junit.Assert.assertThrows

import org.junit.Test

class PasswordGeneratorTest {

  /**
   * Runs the closure, requires it to throw the given type, then compares that exception's message
   * exactly, so rewording a message fails the test.
   */
  private static void assertRefused(Class type, String message, Closure call) {
    assertEquals(message, assertThrows(type, call).message)
  }

  @Test
  void defaultGeneratorDerivesPasswordAndRefusesBadDomains() {
    def generator = new PasswordGenerator.PasswordGeneratorBuilder().build()
    assertEquals('2xnVxaBqDXKc', generator.generatePassword('example.com'))
    assertRefused(NullPointerException, 'Domain name cannot be null!') { generator.generatePassword(null) }
    assertRefused(IllegalArgumentException, 'Domain name cannot be empty!') { generator.generatePassword('') }
    // Only the letter case differs from the accepted domain above, so uppercase is refused rather
    // than lowercased.
    assertRefused(IllegalArgumentException, 'Domain name must be valid!') { generator.generatePassword('Example.com') }
  }

  @Test
  void lengthSetsLengthAndRefusesBelowEight() {
    assertEquals('kk3pXswJ', new PasswordGenerator.PasswordGeneratorBuilder().length(8).build().generatePassword('github.com'))
    // The refusal comes from length itself, before build is ever called.
    assertRefused(IllegalArgumentException, 'Minimum password length must be 8!') { new PasswordGenerator.PasswordGeneratorBuilder().length(7) }
  }

  @Test
  void primeSetsPrimeAndRefusesNonPrime() {
    assertEquals('GrR54DL8Iy4A', new PasswordGenerator.PasswordGeneratorBuilder().prime(1301).build().generatePassword('example.com'))
    assertEquals('c6oREqhJd5M7', new PasswordGenerator.PasswordGeneratorBuilder().prime(7919).build().generatePassword('mail.example.co.uk'))
    assertRefused(IllegalArgumentException, '4 is not a prime number!') { new PasswordGenerator.PasswordGeneratorBuilder().prime(4) }
  }

  @Test
  void useSpecialCharactersChoosesAlphabet() {
    def builder = new PasswordGenerator.PasswordGeneratorBuilder()
    assertEquals('O)N}|#?&5{§q', builder.useSpecialCharacters(true).build().generatePassword('example.com'))
    // Reusing one builder, setting false afterwards yields the default password again.
    assertEquals('2xnVxaBqDXKc', builder.useSpecialCharacters(false).build().generatePassword('example.com'))
  }
}

/*
 * Derives a repeatable password from a domain name, so the same settings and domain always give
 * the same result. The builder collects length, prime and alphabet with defaults and checks, and
 * build copies them into an immutable generator. generatePassword validates the domain, then walks
 * its characters cyclically, mixing each with a running state to pick alphabet characters.
 */
package nl.peltavio.algorithmicpasswords

import com.google.common.base.Preconditions

import org.apache.commons.math3.primes.Primes

final class PasswordGenerator {

  private final int length
  private final int prime
  private final String alphabet

  private PasswordGenerator(PasswordGeneratorBuilder builder) {
    length = builder.length
    prime = builder.prime
    alphabet = builder.alphabet
  }
    
  String generatePassword(String domain) {
    Preconditions.checkNotNull(domain, 'Domain name cannot be null!')
    Preconditions.checkArgument(domain != '', 'Domain name cannot be empty!')
    // Only lowercase ASCII labels joined by dots and ending in a suffix of two or more letters
    // pass, so each codePointAt below reads one ASCII character.
    Preconditions.checkArgument(domain ==~ /^([a-z0-9]+(-[a-z0-9]+)*\.)+[a-z]{2,}$/, 'Domain name must be valid!')
    
    def index = 0
    def e = 17
    def password = ''
    
    // Each character depends on the current domain code point and the running state e
    for (def i = 0; i < length; i++) {
      def s = domain.codePointAt(index)
      def r = (s + e) * prime
      // With defaults and domain ab.com, the first step gives r=(97+17)*53=6042, and 6042 mod
      // 62=28 picks c; floorMod keeps the index non-negative even if r is negative.
      def c = alphabet.charAt(Math.floorMod(r, alphabet.length()))
      password += c
      // The state stays below prime squared, so with the default 53, e=(17+6042)%2809=441.
      e = (e + r) % (prime * prime)
      // Wraps to the domain's start when length exceeds the domain's size.
      index = ((index + 1) % domain.length())
    }
    
    return password
  }
  
  static class PasswordGeneratorBuilder {
    
    private int length = 12
    private int prime = 53
    private String alphabet  = 'ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789'
    
    PasswordGeneratorBuilder length(int length) {
      Preconditions.checkArgument(length >= 8, 'Minimum password length must be 8!')
      this.length = length
      return this
    }

    PasswordGeneratorBuilder prime(int prime) {
      Preconditions.checkArgument(Primes.isPrime(prime), '%s is not a prime number!', prime)
      this.prime = prime
      return this
    }

    PasswordGeneratorBuilder useSpecialCharacters(boolean useSpecialCharacters) {
      // Enabling special characters extends the default alphabet with punctuation, which changes
      // every modulus above.
      alphabet = useSpecialCharacters ? 'ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789§±!@#$%^&*()-_=+[{]};:\'"\\|,<.>/?`~' : 
          'ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789'
      return this
    }

    PasswordGenerator build() {
      new PasswordGenerator(this)
    }

    int getLength() {
      length
    }

    int getPrime() {
      prime
    }

    String getAlphabet() {
      alphabet
    }
  }
}
